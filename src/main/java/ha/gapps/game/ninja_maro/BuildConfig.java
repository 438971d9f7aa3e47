package ha.gapps.game.ninja_maro;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
