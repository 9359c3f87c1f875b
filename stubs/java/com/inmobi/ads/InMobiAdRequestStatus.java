// Stand-in for the InMobi SDK: InMobiAdRequestStatus; a type only.
package com.inmobi.ads;

public class InMobiAdRequestStatus {
}
