/* Stand-in for Minecraft's bootstrap, not the real one: registers the vanilla items and enchantments of vanilla.txt, with their tags. */
package net.minecraft.server;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class Bootstrap {
    /**
     * Unlike the game's bootStrap, which returns at once after its first run, this one has no such
     * guard and reads vanilla.txt again on every call; it runs once only because the static
     * initializer of BuiltInRegistries calls it.
     */
    public static void bootStrap() {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(Bootstrap.class.getClassLoader().getResourceAsStream("vanilla.txt"), StandardCharsets.UTF_8))) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                String[] f = line.split(" +");
                if (f[0].equals("item")) {
                    Item item = (Item) Class.forName("net.minecraft.world.item." + f[2]).getConstructor(float.class).newInstance(Float.parseFloat(f[3]));
                    bind(BuiltInRegistries.ITEM, Registry.register(BuiltInRegistries.ITEM, ResourceLocation.parse(f[1]), item), f[4]);
                } else if (f[0].equals("enchantment")) {
                    Enchantment enchantment = new Enchantment(Component.translatable("enchantment.minecraft." + f[1]), Integer.parseInt(f[2]),
                            new Enchantment.Cost(Integer.parseInt(f[3]), Integer.parseInt(f[4])), new Enchantment.Cost(Integer.parseInt(f[5]), Integer.parseInt(f[6])),
                            new TagKey<>(ResourceLocation.parse(f[7])), exclusiveSet(f[9]));
                    bind(BuiltInRegistries.ENCHANTMENT, Registry.register(BuiltInRegistries.ENCHANTMENT, ResourceLocation.parse(f[1]), enchantment), f[8]);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** ids: comma-separated, "-" for none. */
    private static List<ResourceLocation> ids(String ids) {
        return Arrays.stream(ids.split(",")).filter(id -> !id.equals("-")).map(ResourceLocation::parse).toList();
    }

    private static <T> void bind(Registry<T> registry, T value, String tags) {
        Holder<T> holder = registry.wrapAsHolder(value);
        ids(tags).forEach(tag -> holder.bind(new TagKey<>(tag)));
    }

    /** "#tag" for the members of a tag, else the listed enchantments. */
    private static Predicate<Holder<Enchantment>> exclusiveSet(String set) {
        if (set.startsWith("#")) {
            TagKey<Enchantment> tag = new TagKey<>(ResourceLocation.parse(set.substring(1)));
            return holder -> holder.is(tag);
        }
        List<ResourceKey<Enchantment>> members = ids(set).stream().<ResourceKey<Enchantment>>map(ResourceKey::new).toList();
        return holder -> members.stream().anyMatch(holder::is);
    }
}
