// Stand-in for the activity base class (AppCompatActivity): a plain android.app.Activity.
package g;

public class n_2 extends android.app.Activity {
}
