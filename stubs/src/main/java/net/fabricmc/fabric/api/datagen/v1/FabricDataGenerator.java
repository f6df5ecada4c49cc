/* Stand-in for Fabric API's FabricDataGenerator, not the real one: the mod registers no providers, so it holds none and writes nothing. */
package net.fabricmc.fabric.api.datagen.v1;

public final class FabricDataGenerator {
}
