// Stand-in for the datastore's shaded protobuf writer: tag size from protobuf-java.
package androidx.datastore.preferences.protobuf;

import com.google.protobuf.CodedOutputStream;

public final class o_2 {
    public static int q0(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
