/*
 * Holds the fixed string ids for live Fast3 bets. It has the same shape as Fast3BetConstants but
 * different values: four single-item ids, two group ids and one private six-id set behind a
 * getter, all fixed when the class loads.
 */
package com.example.obs.player.adapter.game;

import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;

public final class LiveFast3BetConstants {
    @NotNull
    public static final com.example.obs.player.adapter.game.LiveFast3BetConstants INSTANCE = new LiveFast3BetConstants();
    @NotNull
    public static final java.lang.String ID_DA = "20190926444400000";
    @NotNull
    public static final java.lang.String ID_XIAO = "20190926444400001";
    @NotNull
    public static final java.lang.String ID_DAN = "20190926444400002";
    @NotNull
    public static final java.lang.String ID_SHUANG = "20190926444400003";
    @NotNull
    public static final java.lang.String GROUP_ID_ZONG_HE = "201909262144000";
    @NotNull
    public static final java.lang.String GROUP_ID_SAN_JUN = "201909262144001";
    @NotNull
    private static final java.util.Set<java.lang.String> SAN_JUN_DICE_IDS = SetsKt.setOf(new String[]{"20190926444400004", "20190926444400005",
            "20190926444400006", "20190926444400007", "20190926444400008", "20190926444400009"});
    
    private LiveFast3BetConstants() {
        super();
    }
    
    @NotNull
    public final java.util.Set<java.lang.String> getSAN_JUN_DICE_IDS() {
        return SAN_JUN_DICE_IDS;
    }
}
