// Stand-in for Minecraft's ResourceLocation.
package net.minecraft.resources;

public record ResourceLocation(String getNamespace, String getPath) {
    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) { return new ResourceLocation(namespace, path); }
    public static ResourceLocation withDefaultNamespace(String path) { return new ResourceLocation("minecraft", path); }

    public static ResourceLocation parse(String id) {
        int i = id.indexOf(':');
        // No character check; Minecraft throws on invalid namespaces or paths.
        return new ResourceLocation(i < 1 ? "minecraft" : id.substring(0, i), id.substring(i + 1));
    }

    public String toString() { return getNamespace + ":" + getPath; }
}
