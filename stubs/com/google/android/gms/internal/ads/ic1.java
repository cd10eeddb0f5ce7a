// Stand-in for the ads library's protobuf writer: tag size from protobuf-java.
package com.google.android.gms.internal.ads;

import com.google.protobuf.CodedOutputStream;

public final class ic1 {
    public static int I(int fieldNumber) {
        return CodedOutputStream.computeTagSize(fieldNumber);
    }
}
