// Stand-in for GeckoLib's GeckoLib; the stand-in needs no set-up.
package software.bernie.geckolib;

public final class GeckoLib {
    public static void initialize() {
    }
}
