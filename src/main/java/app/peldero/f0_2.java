package app.peldero;

/** Marker interface of the activity component. */
public interface f0_2 {
}
