/*
 * Holds fixed string ids for Fast3 bets as a single shared object. There are four public
 * single-item ids, one public group id and two private id sets that are reached through getters.
 * SetsKt.setOf builds both sets once, when the class initializes, so callers can test membership
 * with contains without allocating anything.
 */
package com.example.obs.player.adapter.game;

import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;

public final class Fast3BetConstants {
    @NotNull
    public static final com.example.obs.player.adapter.game.Fast3BetConstants INSTANCE = new Fast3BetConstants();
    @NotNull
    public static final java.lang.String ID_DA = "20190810778800007";
    @NotNull
    public static final java.lang.String ID_XIAO = "20190810778800008";
    @NotNull
    public static final java.lang.String ID_DAN = "20201209464664006";
    @NotNull
    public static final java.lang.String ID_SHUANG = "20201209464664007";
    @NotNull
    public static final java.lang.String GROUP_ID_CHANG_PAI = "201912310138006";
    @NotNull
    private static final java.util.Set<java.lang.String> SAN_JUN_DICE_IDS = SetsKt.setOf(new String[]{"20190810778800001", "20190810778800002",
            "20190810778800003", "20190810778800004", "20190810778800005", "20190810778800006"});
    @NotNull
    private static final java.util.Set<java.lang.String> CHANG_PAI_IDS = SetsKt.setOf(new String[]{"20190810778800029", "20190810778800030",
            "20190810778800031", "20190810778800032", "20190810778800033", "20190810778800034", "20190810778800035",
            "20190810778800036", "20190810778800037", "20190810778800038", "20190810778800039", "20190810778800040",
            "20190810778800041", "20190810778800042", "20190810778800043"});
    
    private Fast3BetConstants() {
        super();
    }
    
    @NotNull
    public final java.util.Set<java.lang.String> getSAN_JUN_DICE_IDS() {
        return SAN_JUN_DICE_IDS;
    }
    
    @NotNull
    public final java.util.Set<java.lang.String> getCHANG_PAI_IDS() {
        return CHANG_PAI_IDS;
    }
}
