// Stand-in for the InMobi SDK: InMobiUserDataModel; a type only.
package com.inmobi.unifiedId;

public class InMobiUserDataModel {
}
