// Stand-in for Minecraft's ClientAsset: textures by id.
package net.minecraft.core;

import net.minecraft.resources.Identifier;

public interface ClientAsset {
    interface Texture extends ClientAsset {
        Identifier texturePath();
    }

    /** Draws from <namespace>:textures/<path>.png. */
    record ResourceTexture(Identifier id, Identifier texturePath) implements Texture {
        public ResourceTexture(Identifier id) {
            this(id, Identifier.fromNamespaceAndPath(id.namespace(), "textures/" + id.path() + ".png"));
        }
    }
}
