package syvilin.casinoslots;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
