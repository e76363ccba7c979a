package com.example.obs.player.adapter.game;

import kotlin.Metadata;
import kotlin.collections.SetsKt;
import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0010\u000e\n\u0002\b\u0006\n\u0002\u0010\"\n\u0002\b\u0003\b\u00c6\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002R\u000e\u0010\u0003\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0005\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0006\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\u0007\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\b\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u000e\u0010\t\u001a\u00020\u0004X\u0086T\u00a2\u0006\u0002\n\0R\u0017\u0010\n\u001a\b\u0012\u0004\u0012\u00020\u00040\u000b\u00a2\u0006\b\n\0\u001a\u0004\b\f\u0010\r\u00a8\u0006\u000e", d2 = {"Lcom/example/obs/player/adapter/game/LiveFast3BetConstants;", "", "()V", "GROUP_ID_SAN_JUN", "", "GROUP_ID_ZONG_HE", "ID_DA", "ID_DAN", "ID_SHUANG", "ID_XIAO", "SAN_JUN_DICE_IDS", "", "getSAN_JUN_DICE_IDS", "()Ljava/util/Set;", "app_y501Release"}, k = 1, mv = {1, 8, 0}, xi = 48)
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
