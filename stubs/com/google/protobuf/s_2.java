// Stand-in for a protobuf writer helper: tag size from protobuf-java.
package com.google.protobuf;

public final class s_2 {
    public static int w(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
