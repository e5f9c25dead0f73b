// Stand-in for the host (Minecraft/Fabric).
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
	private final OnPress onPress;

	private Button(Component message, OnPress onPress) {
		super(0, 0, 150, 20, message);
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(new Button(message, onPress));
	}

	@Override
	public void onClick(double mx) {
		onPress.onPress(this);
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public record Builder(Button button) {
		public Builder bounds(int x, int y, int w, int h) {
			button.x = x;
			button.y = y;
			button.width = w;
			button.height = h;
			return this;
		}

		public Button build() {
			return button;
		}
	}
}
