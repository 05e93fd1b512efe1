/*
 * Maps an antique category code to the label used for its time or origin field: "窑口" for
 * LAO_YAO_CI, "朝代" for MING_QING_CI, and "时期" for GU_YU, ZA_XIANG and any unknown code.
 */
package com.cynerel.zhangyiyan;

public class Antique {
    public static final String TYPE = "TYPE";
    public static final int LAO_YAO_CI = 1; // 老窑瓷
    public static final int GU_YU = 2;//古玉
    public static final int MING_QING_CI= 3;//明清瓷
    public static final int ZA_XIANG= 4;//杂项

    public static String getTimeNameByType(int type){
        String TimeName = "时期";
        switch (type){
            case LAO_YAO_CI:
                TimeName = "窑口";
                break;
            case GU_YU:
                TimeName = "时期";
                break;
            case MING_QING_CI:
                TimeName = "朝代";
                break;
            default:
                TimeName = "时期";
                break;
        }
        return TimeName;
    }

}
