/*
 * Gives Fabric's data generation run an entrypoint, as a Kotlin singleton object.
 */
package stacking.client

import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator

/**
 * Fabric loads entrypoints reflectively, so no Kotlin code references this object.
 */
@Suppress("unused")
object ArticleStackingDataGenerator : DataGeneratorEntrypoint {
    override fun onInitializeDataGenerator(fabricDataGenerator: FabricDataGenerator) {
    }
}
