// Stand-in for the InMobi SDK: InMobiUnifiedIdInterface; a type only.
package com.inmobi.unifiedId;

public interface InMobiUnifiedIdInterface {
}
