// Stand-in for NeoForge's RenderPlayerEvent.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.neoforged.bus.api.Event;

public abstract class RenderPlayerEvent<T> extends Event {
    private final AvatarRenderState renderState;

    protected RenderPlayerEvent(AvatarRenderState renderState) { this.renderState = renderState; }

    public AvatarRenderState getRenderState() { return renderState; }

    /**
     * Unlike NeoForge's, this Pre cannot be canceled.
     */
    public static class Pre<T> extends RenderPlayerEvent<T> {
        public Pre(AvatarRenderState renderState) { super(renderState); }
    }
}
