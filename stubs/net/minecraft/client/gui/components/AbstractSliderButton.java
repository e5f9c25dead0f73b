// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	protected AbstractSliderButton(int x, int y, int w, int h, Component message, double value) {
		super(x, y, w, h, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	public void onClick(double mx) {
		onDrag(mx);
	}

	@Override
	public void onDrag(double mx) {
		// Maps the full width to 0..1, whereas Minecraft leaves 4 pixels at each end.
		value = Math.max(0, Math.min(1, (mx - x) / width));
		applyValue();
		updateMessage();
	}
}
