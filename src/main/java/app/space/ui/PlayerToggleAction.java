/*
 * Click handler whose three shared MutableState fields hold different types depending on kind.
 * Kind 0 clears them, kind 1 steps a RegionLevel held in the first state, and any other kind
 * drives an ExoPlayer held there using two Boolean states. Each value must have the type its
 * branch casts to, or invoke throws ClassCastException.
 */
package app.space.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.ui.components.RegionLevel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlayerToggleAction implements Function0 {
    public final int kind;
    public final MutableState playerState;
    public final MutableState flagState;
    public final MutableState pauseState;

    public PlayerToggleAction(MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.playerState = mutableState;
        this.flagState = mutableState2;
        this.pauseState = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.playerState.setValue(Boolean.FALSE);
                this.flagState.setValue(null);
                this.pauseState.setValue(Boolean.FALSE);
                break;
            case 1:
                MutableState mutableState = this.playerState;
                // Ordinal 1 becomes PROVINCE and clears the second state; ordinal 2 becomes CITY
                // and clears the third. Any other level is left unchanged.
                int i = ((RegionLevel) mutableState.getValue()).ordinal();
                if (i != 1) {
                    if (i == 2) {
                        mutableState.setValue(RegionLevel.CITY);
                        this.pauseState.setValue(null);
                    }
                } else {
                    mutableState.setValue(RegionLevel.PROVINCE);
                    this.flagState.setValue(null);
                }
                break;
            default:
                ExoPlayer exoPlayer = (ExoPlayer) this.playerState.getValue();
                // Nothing happens while no player is stored.
                if (exoPlayer != null) {
                    MutableState mutableState2 = this.flagState;
                    // When the second state is true, the player restarts from position 0 and
                    // plays, and the flag is reset. Later calls then follow the third state: true
                    // pauses, false plays.
                    if (((Boolean) mutableState2.getValue()).booleanValue()) {
                        exoPlayer.seekTo(0L);
                        exoPlayer.setPlayWhenReady(true);
                        mutableState2.setValue(Boolean.FALSE);
                    } else if (((Boolean) this.pauseState.getValue()).booleanValue()) {
                        exoPlayer.setPlayWhenReady(false);
                    } else {
                        exoPlayer.setPlayWhenReady(true);
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
