// Stand-in for GeckoLib's mod class.
package software.bernie.geckolib;

@net.neoforged.fml.common.Mod("geckolib")
public class GeckoLib {}
