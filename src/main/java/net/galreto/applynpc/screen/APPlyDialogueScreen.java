/*
 * Draws the dialogue window: a black-bordered light panel, a red X close label, a rendered living
 * entity and a speech-bubble texture behind one translated line of text. The background pass works
 * in screen coordinates computed from the window size, while the foreground pass places title and
 * text relative to the panel corner. The entity is found by the id the handler carries, cached,
 * and looked up again about once a second, with the local player drawn when no usable cached
 * entity exists. Clicks in a small square near the top-right corner close the screen.
 */
package net.galreto.applynpc.screen;

import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1661;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_465;
import net.minecraft.class_490;

import org.jetbrains.annotations.Nullable;

public class APPlyDialogueScreen extends class_465<APPlyDialogueScreenHandler> {

    // --- CONFIGURATION SETTINGS ---
    private static final boolean SHOW_ENTITY_IN_DIALOGUE = true;
    private static final boolean PAUSE_GAME_DURING_DIALOGUE = false;
    private static final int DIALOGUE_WINDOW_WIDTH = 248;
    private static final int DIALOGUE_WINDOW_HEIGHT = 180;
    private static final String DEFAULT_DIALOGUE_KEY = "screen.apply.apply_dialogue.hey";
    private static final class_2960 DIALOG_TEXTURE = new class_2960("apply", "textures/gui/dialog/dialog_background.png");
    private static final int BUBBLE_U = 1;
    private static final int BUBBLE_V = 1;
    private static final int BUBBLE_WIDTH = 203;
    private static final int BUBBLE_HEIGHT = 115;
    private static final int CLOSE_BUTTON_SIZE = 12;
    private static final int ENTITY_MODEL_SCALE = 40;
    private static final int TITLE_COLOR = 0x404040;
    private static final int TEXT_COLOR = 0x202020;
    private static final int CLOSE_BUTTON_COLOR = 0xFFFF0000;
    private static final int PANEL_COLOR = 0xFFE0E0E0;
    private static final int BORDER_COLOR = 0xFF000000;
    @Nullable
    private class_1309 cachedEntity;
    private int lastEntityCheckTick = 0;
    private static final int ENTITY_CHECK_INTERVAL = 20;

    public APPlyDialogueScreen(APPlyDialogueScreenHandler handler, class_1661 inventory, class_2561 title) {
        super(handler, inventory, title);
        // Width and height must be set here, before init runs, because the centered panel position
        // and the close hit box are both derived from them.
        this.field_2792 = DIALOGUE_WINDOW_WIDTH;
        this.field_2779 = DIALOGUE_WINDOW_HEIGHT;
    }

    @Override
    protected void method_25426() {
        super.method_25426();
        this.field_25267 = CLOSE_BUTTON_SIZE;
        this.field_25268 = 10;
        // Move the player inventory title off-screen
        this.field_25269 = 10000;
        this.field_25270 = 10000;
        // Looks the entity up once on open so the first frame can draw it rather than the player.
        refreshEntityCache();
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The backdrop is drawn first so it does not cover anything the parent render draws after
        // it.
        this.method_25420(context);
        super.method_25394(context, mouseX, mouseY, delta);
        this.method_2380(context, mouseX, mouseY);
    }

    @Override
    protected void method_2389(class_332 context, float delta, int mouseX, int mouseY) {
        // Centers the panel: with a 400-wide window, (400 - 248) / 2 gives panelX 76.
        int panelX = (this.field_22789 - this.field_2792) / 2;
        int panelY = (this.field_22790 - this.field_2779) / 2;
        // The border is a black rectangle one pixel larger on each side, drawn before the panel
        // fill so only a one-pixel outline stays visible.
        context.method_25294(panelX - 1, panelY - 1, panelX + this.field_2792 + 1, panelY + this.field_2779 + 1, BORDER_COLOR);
        context.method_25294(panelX, panelY, panelX + this.field_2792, panelY + this.field_2779, PANEL_COLOR);
        drawCloseButton(context, panelX, panelY);
        drawEntityModel(context, panelX, panelY, mouseX, mouseY);
        drawSpeechBubble(context, panelX, panelY);
    }

    @Override
    protected void method_2388(class_332 context, int mouseX, int mouseY) {
        context.method_51439(this.field_22793, this.field_22785, this.field_25267, this.field_25268, TITLE_COLOR, false);
        drawDialogueText(context);
    }

    private void drawCloseButton(class_332 context, int panelX, int panelY) {
        // The X sits 12 pixels in from the right edge and 6 down, so its top-left corner falls
        // inside the 4-to-16 hit box checked in the click handler.
        int closeX = panelX + this.field_2792 - CLOSE_BUTTON_SIZE;
        int closeY = panelY + 6;
        context.method_51433(this.field_22793, "X", closeX, closeY, CLOSE_BUTTON_COLOR, false);
    }

    private void drawEntityModel(class_332 context, int panelX, int panelY, int mouseX, int mouseY) {
        // Approximates game ticks from wall-clock time at 50 ms each; with ENTITY_CHECK_INTERVAL
        // 20 the cache refreshes once more than 20 ticks have passed, about every 1.05 seconds.
        int currentTick = (int)(System.currentTimeMillis() / 50L);
        if (currentTick - lastEntityCheckTick > ENTITY_CHECK_INTERVAL) {
            refreshEntityCache();
            lastEntityCheckTick = currentTick;
        }

        class_1309 entityToRender = getEntityToRender();
        if (entityToRender == null) {
            return;
        }

        // The model anchor is 40 right and 150 down from the panel corner; the look offsets
        // measure the mouse from that point and from 60 pixels above it (1.5 times the scale), so
        // the entity turns toward the cursor.
        int modelX = panelX + ENTITY_MODEL_SCALE;
        int modelY = panelY + ENTITY_MODEL_SCALE + 110;
        float lookX = modelX - mouseX;
        float lookY = modelY - ENTITY_MODEL_SCALE * 1.5F - mouseY;

        class_490.method_2486(context, modelX, modelY, ENTITY_MODEL_SCALE, lookX, lookY, entityToRender);
    }

    private void drawSpeechBubble(class_332 context, int panelX, int panelY) {
        // The bubble starts 64 pixels right of the panel edge and 32 down, cut from the texture at
        // 1, 1 with size 203 by 115.
        int bubbleX = panelX + ENTITY_MODEL_SCALE + 24;
        int bubbleY = panelY + 32;

        context.method_25302(DIALOG_TEXTURE, bubbleX, bubbleY, BUBBLE_U, BUBBLE_V, BUBBLE_WIDTH, BUBBLE_HEIGHT);
    }

    private void drawDialogueText(class_332 context) {
        class_2561 dialogueText = class_2561.method_43471(DEFAULT_DIALOGUE_KEY);
        // The text starts 88, 60 from the panel corner, below the title at 12, 10.
        int textX = ENTITY_MODEL_SCALE + 48;
        int textY = 60;
        int maxWidth = 155;

        // Wrapping is used only when the whole line measures wider than 155 pixels; otherwise the
        // text is drawn in one piece.
        if (field_22793.method_27525(dialogueText) > maxWidth) {
            drawWrappedText(context, dialogueText.getString(), textX, textY, maxWidth);
        } else {
            context.method_51439(field_22793, dialogueText, textX, textY, TEXT_COLOR, false);
        }
    }

    private void drawWrappedText(class_332 context, String text, int x, int y, int maxWidth) {
        // Splits on single spaces only, so repeated spaces yield empty words and a newline in the
        // text is not treated as a break.
        String[] words = text.split(" ");
        StringBuilder currentLine = new StringBuilder();
        int lineY = y;
        // Lines are spaced by the font height plus two pixels.
        int lineHeight = field_22793.field_2000 + 2;

        for (String word : words) {
            String testLine = (currentLine.length() == 0) ? word : currentLine + " " + word;

            // Greedy fill: a word joins the line if the line with it still fits, otherwise the
            // current line is drawn and the word starts the next. If "Hello there" fits in 155 but
            // "Hello there traveller" does not, "Hello there" is drawn and "traveller" begins line
            // two. A single word wider than maxWidth is never split and overflows on its own line.
            if (field_22793.method_1727(testLine) <= maxWidth) {
                if (currentLine.length() > 0) {
                    currentLine.append(" ");
                }
                currentLine.append(word);
            } else {
                if (currentLine.length() > 0) {
                    context.method_51433(field_22793, currentLine.toString(), x, lineY, TEXT_COLOR, false);
                    lineY += lineHeight;
                }
                currentLine = new StringBuilder(word);
            }
        }

        // The last line is still in the builder after the loop and is drawn here.
        if (currentLine.length() > 0) {
            context.method_51433(field_22793, currentLine.toString(), x, lineY, TEXT_COLOR, false);
        }
    }

    private void refreshEntityCache() {
        class_310 client = class_310.method_1551();
        // Without a client world nothing changes, and if the id no longer resolves to a living
        // entity the old cache is kept rather than cleared.
        if (client.field_1687 != null) {
            class_1297 entity = client.field_1687.method_8469(this.field_2797.getEntityId());
            if (entity instanceof class_1309 livingEntity) {
                cachedEntity = livingEntity;
            }
        }
    }

    @Nullable
    private class_1309 getEntityToRender() {
        // The cached entity is used only while method_31481 reports false; otherwise the local
        // player is returned, which may itself be null.
        if (cachedEntity != null && !cachedEntity.method_31481()) {
            return cachedEntity;
        }
        // Fallback to player
        return class_310.method_1551().field_1724;
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        int panelX = (this.field_22789 - this.field_2792) / 2;
        int panelY = (this.field_22790 - this.field_2779) / 2;

        // The hit box is 12 by 12, from 16 to 4 pixels in from the right edge and 4 to 16 down
        // from the top, inclusive; a click elsewhere goes to the parent handler.
        int closeX = panelX + this.field_2792 - 16;
        int closeXMax = panelX + this.field_2792 - 4;
        int closeY = panelY + 4;
        int closeYMax = panelY + 16;

        if (mouseX >= closeX && mouseX <= closeXMax && mouseY >= closeY && mouseY <= closeYMax) {
            // Returning true consumes the click so the parent never handles it.
            this.method_25419();
            return true;
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return PAUSE_GAME_DURING_DIALOGUE;
    }

    @Override
    public void method_25432() {
        super.method_25432();
        // Drops the entity reference once the screen is removed, so the closed screen keeps no
        // link to it.
        cachedEntity = null;
    }
}
