/*
 * Creates one provider lazily, and each getter forwards to createPlatform with the matching
 * PlatformType.
 */
package xin.jmspace.coworking.sdk.share;

/**
 * Hands out the platform singletons ShareHandler shares through.
 */
public class PlatformProvider extends PlatformFactory {
    private static PlatformProvider instance;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static PlatformProvider getInstance() {
        if (instance == null) {
            instance = new PlatformProvider();
        }
        return instance;
    }

    public Platform getWeChatPlatform() {
        return createPlatform(PlatformType.WeChat);
    }

    public Platform getQqPlatform() {
        return createPlatform(PlatformType.QQ);
    }

    public Platform getSinaPlatform() {
        return createPlatform(PlatformType.sina);
    }
}
