// Stand-in for the measurement library's protobuf writer: tag size from protobuf-java.
package com.google.android.gms.internal.measurement;

import com.google.protobuf.CodedOutputStream;

public final class u4_2 {
    public static int Y(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
