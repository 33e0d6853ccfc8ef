// Stand-in for Mojang DFU's Codec: encodes to and decodes from NBT tags only.
package com.mojang.serialization;

import java.util.function.Function;
import net.minecraft.nbt.*;

public interface Codec<A> {
    /**
     * Unlike DFU's Codec, which goes through DynamicOps and returns a DataResult, this gives a
     * bare Tag.
     */
    Tag encode(A value);

    A decode(Tag tag);

    static <A> Codec<A> of(Function<A, Tag> encoder, Function<Tag, A> decoder) {
        return new Codec<>() {
            public Tag encode(A value) { return encoder.apply(value); }
            public A decode(Tag tag) { return decoder.apply(tag); }
        };
    }

    static <A> Codec<A> stringResolver(Function<A, String> toString, Function<String, A> fromString) {
        return of(a -> StringTag.valueOf(toString.apply(a)), t -> fromString.apply(t.getAsString()));
    }
}
