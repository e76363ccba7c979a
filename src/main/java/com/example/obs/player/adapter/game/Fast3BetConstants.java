package com.example.obs.player.adapter.game;

import kotlin.Metadata;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\"\n\u0002\u0010\u000e\n\u0002\b\n\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u0017\u0010\u0003\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u000e\u0010\b\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\n\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u000b\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\f\u001a\u00020\u0005X\u0086T\u00a2\u0006\u0002\n\0R\u0017\u0010\r\u001a\b\u0012\u0004\u0012\u00020\u00050\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u000e\u0010\u0007\u00a8\u0006\u000f", d2 = {"Lcom/example/obs/player/adapter/game/Fast3BetConstants;", "", "()V", "CHANG_PAI_IDS", "", "", "getCHANG_PAI_IDS", "()Ljava/util/Set;", "GROUP_ID_CHANG_PAI", "ID_DA", "ID_DAN", "ID_SHUANG", "ID_XIAO", "SAN_JUN_DICE_IDS", "getSAN_JUN_DICE_IDS", "app_y501Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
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
