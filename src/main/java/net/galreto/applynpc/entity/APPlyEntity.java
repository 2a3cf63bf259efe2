package net.galreto.applynpc.entity;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.galreto.applynpc.APPly;
import net.galreto.applynpc.screen.APPlyDialogueScreenHandler;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1361;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2540;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

import org.jetbrains.annotations.Nullable;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.core.animation.AnimationController;
import software.bernie.geckolib.core.animation.AnimationState;
import software.bernie.geckolib.core.animation.RawAnimation;
import software.bernie.geckolib.core.object.PlayState;
import software.bernie.geckolib.util.GeckoLibUtil;

/**
 * Idle driver robot.
 * <p>
 * • Always stands still.
 * • Plays “special_idle1” whenever a player walks within {@link #INTERACTION_RADIUS}.
 * • Plays one of the remaining two special idles randomly every now and then.
 * • All animation triggers live in {@link #animationPredicate(AnimationState)}.
 * <p>
 * "Wave" only plays if at least {@link #WAVE_COOLDOWN_TICKS} have passed
 * since the last interaction wave.
 */
public class APPlyEntity extends class_1314 implements GeoEntity {

    // ──────────────────────────────────────────────────────────────────────────
    public enum Variant {
        /**
         * Variants are saved and synced by ordinal, so reordering or inserting constants changes
         * the variant of existing entities.
         */
        DEFAULT("apply"),
        BANKER("apply_banker"),
        CONSTRUCTION("apply_construction"),
        AUCTIONEER("apply_auctioneer"),
        POSTMAN("apply_postman");

        private final String textureName;

        Variant(String textureName) {
            this.textureName = textureName;
        }

        public String getTextureName() {
            return textureName;
        }

        public class_2960 getTextureLocation() {
            return new class_2960(APPly.MOD_ID, "textures/entity/" + textureName + ".png");
        }

        /**
         * Out-of-range ids are clamped rather than rejected: -3 gives DEFAULT and 99 gives
         * POSTMAN.
         */
        public static Variant fromId(int id) {
            return values()[Math.max(0, Math.min(id, values().length - 1))];
        }
    }

    private static final class_2940<Integer> VARIANT = class_2945.method_12791(APPlyEntity.class, class_2943.field_13327);

    // ──────────────────────────────────────────────────────────────────────────
    //  CONFIG
    // ──────────────────────────────────────────────────────────────────────────
    private static final double MOVE_SPEED = 0.3;    // robot is kept static anyway
    private static final double INTERACTION_RADIUS = 6.0;  // blocks
    /**
     * Clip lengths are in ticks and must match the animation file. 215 ticks is 10.75 seconds at
     * 20 per second. A shorter value cuts the clip short, and a longer one delays the next
     * decision.
     */
    private static final int WAVE_DURATION_TICKS = 215;  // length of special_idle1
    private static final int RANDOM1_DURATION_TICKS = 341;  // length of special_idle2
    private static final int RANDOM2_DURATION_TICKS = 234;  // length of special_idle3
    /**
     * A wave lasts 215 ticks and blocks new decisions until it ends. This cooldown therefore only
     * takes effect when a wave is cut short, as step 2 does.
     */
    private static final int WAVE_COOLDOWN_TICKS = 160;  // 8 seconds at 20 ticks per second
    /**
     * This is rolled once per predicate evaluation, not per game tick, so the real rate follows
     * how often the controller is evaluated.
     */
    private static final float RANDOM_IDLE_CHANCE = 0.01f; // chance per check while nobody is near
    private static final boolean ENABLE_PROXIMITY_OPTIMIZATION = true;
    /**
     * The cache is only reused while a player was found. With nobody nearby, every call rescans
     * the player list.
     */
    private static final int PROXIMITY_CHECK_INTERVAL = 10; // reuse the cached player for up to this many checks

    // ──────────────────────────────────────────────────────────────────────────
    // GECKOLIB ANIMS
    // ──────────────────────────────────────────────────────────────────────────
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("animation.apply.idle");
    private static final RawAnimation WAVE = RawAnimation.begin().thenPlay("animation.apply.special_idle1");
    private static final RawAnimation IDLE_EVENT_1 = RawAnimation.begin().thenPlay("animation.apply.special_idle2");
    private static final RawAnimation IDLE_EVENT_2 = RawAnimation.begin().thenPlay("animation.apply.special_idle3");

    private final AnimatableInstanceCache geoCache = GeckoLibUtil.createInstanceCache(this);

    // ──────────────────────────────────────────────────────────────────────────
    //  Animation State Tracking
    // ──────────────────────────────────────────────────────────────────────────
    private enum AnimType {NONE, WAVE, RANDOM1, RANDOM2}

    private AnimType currentAnimation = AnimType.NONE;
    /**
     * This is measured against entity age (field_6012), not world time.
     */
    private int animationEndTick = 0;  // Entity age when current animation should end

    // Performance optimization: cache nearest player and only check periodically
    private int proximityCheckCounter = 0;
    @Nullable
    private class_1657 cachedNearestPlayer = null;
    private double cachedDistance = Double.MAX_VALUE;
    private boolean playerWasInRadius = false; // Track if player was in radius on last check

    // Cooldown tracking for wave animations
    private int lastWaveTick = -WAVE_COOLDOWN_TICKS; // Start with no cooldown

    // ──────────────────────────────────────────────────────────────────────────
    public APPlyEntity(class_1299<? extends APPlyEntity> type, class_1937 world) {
        super(type, world);
    }

    @Override
    protected void method_5693() {
        super.method_5693();
        // A new entity starts as ordinal 0, which is DEFAULT.
        field_6011.method_12784(VARIANT, 0); // default variant
    }

    @Override
    public void method_5652(class_2487 nbt) {
        super.method_5652(nbt);
        // The variant is stored as its ordinal. On load, fromId clamps any unknown value into
        // range.
        nbt.method_10569("Variant", getVariant().ordinal());
    }

    @Override
    public void method_5749(class_2487 nbt) {
        super.method_5749(nbt);
        setVariant(Variant.fromId(nbt.method_10550("Variant")));
    }

    public Variant getVariant() {
        return Variant.fromId(field_6011.method_12789(VARIANT));
    }

    public void setVariant(Variant variant) {
        field_6011.method_12778(VARIANT, variant.ordinal());
    }

    public class_2960 getTextureLocation() {
        return getVariant().getTextureLocation();
    }

    // ──────────────────────────────────────────────────────────────────────────
    //  Entity setup
    // ──────────────────────────────────────────────────────────────────────────
    public static class_5132.class_5133 createAttributes() {
        return class_1314.method_26828()
                .method_26868(class_5134.field_23716, 20.0)
                .method_26868(class_5134.field_23719, MOVE_SPEED)
                .method_26868(class_5134.field_23718, 1.0);
    }

    @Override
    protected void method_5959() {
        // Only keep the “look at player” goal so we still get neck movement.
        // No WanderAround, no LookAroundGoal, nothing that lets us wander.
        this.field_6201.method_6277(0, new class_1361(this, class_1657.class,
                (float) INTERACTION_RADIUS));
    }

    @Override
    public void method_6007() {
        super.method_6007();

        // Keep him rooted to the spot server-side.
        if (!this.method_37908().field_9236) {
            this.method_5942().method_6340();
            this.method_18800(0.0, this.method_18798().field_1351, 0.0); // keep gravity
        }

    }

    @Override
    public boolean method_5810() {
        return false;
    }          // other mobs walk right past

    @Override
    public class_1269 method_5992(class_1657 player, class_1268 hand) {
        // Interaction is offered once per hand; handling only the main hand stops the dialogue
        // from opening twice per click.
        if (hand != class_1268.field_5808) {
            return super.method_5992(player, hand);
        }

        if (!this.method_37908().field_9236 && player instanceof class_3222 serverPlayer) {
            this.method_5977(true);
            this.method_5942().method_6340();
            // Horizontal motion is zeroed again at the moment the screen opens.
            this.method_18800(0.0, this.method_18798().field_1351, 0.0);

            serverPlayer.method_17355(new ExtendedScreenHandlerFactory() {
                @Override
                public void writeScreenOpeningData(class_3222 p, class_2540 buf) {
                    // The int written here is the entity id the client side reads to find this
                    // NPC. The server handler receives the same id below.
                    buf.writeInt(APPlyEntity.this.method_5628());    // send the entity id
                }

                @Override
                public class_2561 method_5476() {
                    return class_2561.method_43471("screen.apply.apply_dialogue");
                }

                @Override
                public APPlyDialogueScreenHandler createMenu(int sync, class_1661 inv, class_1657 p) {
                    return new APPlyDialogueScreenHandler(sync, inv, APPlyEntity.this.method_5628());
                }
            });
        }
        // Success is returned on both sides, so the client does not fall through to other
        // interactions.
        return class_1269.field_5812;
    }


    // ──────────────────────────────────────────────────────────────────────────
    //  GECKOLIB  – animation controller
    // ──────────────────────────────────────────────────────────────────────────
    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.geoCache;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // The 4 is the transition time in ticks when blending between clips.
        controllers.add(new AnimationController<>(this, "main", 4, this::animationPredicate));
    }

    /**
     * The branches are checked in priority order: dialogue, running clip, wave, nearby idle,
     * random idle. playerWasInRadius is not updated while a clip runs. A player who arrives during
     * a random clip therefore triggers a wave once it ends.
     */
    private <T extends APPlyEntity> PlayState animationPredicate(AnimationState<T> state) {
        // ── 1. Get the entity age in ticks as time reference ──────────────────
        final int currentTick = this.field_6012;

        // ── 2. If our AI is disabled (dialogue opened) ────────────────────────
        if (this.method_5987()) {
            currentAnimation = AnimType.NONE;
            // Clearing the clip here stops step 3 from resuming it after the dialogue.
            animationEndTick = currentTick;
            state.setAndContinue(IDLE);
            return PlayState.CONTINUE;
        }

        // ── 3. Honour whatever animation is still running ─────────────────────
        // If the clips are still being played, we stay on them until they finish
        if (isAnimationActive(currentTick)) {
            state.setAndContinue(getCurrentAnimation());
            return PlayState.CONTINUE;
        }

        // ── 4. Decide the next “state” of the robot ──────────────────────────
        final boolean playerInRadius = checkPlayerProximity().isInRadius();

        // 4a. Someone walked _into_ greeting range since the last check → wave
        final boolean enteringRadius = playerInRadius && !playerWasInRadius;
        // This is updated before the cooldown check. A wave blocked by the cooldown is not retried
        // while the player stays, so they must leave and re-enter.
        playerWasInRadius = playerInRadius;

        if (enteringRadius && canWaveNow(currentTick)) {
            currentAnimation = AnimType.WAVE;
            animationEndTick = currentTick + WAVE_DURATION_TICKS;
            lastWaveTick = currentTick; // record wave time for the cooldown
            state.setAndContinue(WAVE);
            return PlayState.CONTINUE;
        }

        // 4b. Some players still nearby → stay on the standard idle clip
        if (playerInRadius) {
            state.setAndContinue(IDLE);
            return PlayState.CONTINUE;
        }

        // 4c. Nobody around – occasionally break the monotony
        if (shouldPlayRandomIdle()) {
            if (this.field_5974.method_43056()) {   // 50-50 choose which random clip
                currentAnimation = AnimType.RANDOM1;
                animationEndTick = currentTick + RANDOM1_DURATION_TICKS;
                state.setAndContinue(IDLE_EVENT_1);
            } else {
                currentAnimation = AnimType.RANDOM2;
                animationEndTick = currentTick + RANDOM2_DURATION_TICKS;
                state.setAndContinue(IDLE_EVENT_2);
            }
            return PlayState.CONTINUE;
        }

        // 4d. Otherwise: he can just stand and swivel his head – default idle
        state.setAndContinue(IDLE);
        return PlayState.CONTINUE;
    }

    /**
     * Returns {@code true} while the clip started in {@link #animationPredicate(AnimationState)}
     * has not finished playing.
     */
    private boolean isAnimationActive(int currentTick) {
        // NONE is never active, whatever animationEndTick holds.
        return currentAnimation != AnimType.NONE && currentTick < animationEndTick;
    }

    /**
     * Returns the {@link RawAnimation} instance that corresponds to the clip
     * we’re still waiting on.
     */
    private RawAnimation getCurrentAnimation() {
        return switch (currentAnimation) {
            case WAVE -> WAVE;
            case RANDOM1 -> IDLE_EVENT_1;
            case RANDOM2 -> IDLE_EVENT_2;
            // NONE cannot be reached from step 3, because isAnimationActive is false for it. The
            // case keeps the switch exhaustive.
            case NONE -> IDLE;
        };
    }

    /**
     * Finds the closest non-spectator player *within* {@link #INTERACTION_RADIUS}.
     * 
     * Performance optimization:
     * - Reuses the cached nearest player for up to {@link #PROXIMITY_CHECK_INTERVAL} calls
     *   while that player is still present
     * - Uses squared distance comparisons during the scan
     * 
     * @return {@link PlayerProximityResult} containing the nearest qualifying
     *         {@link class_1657} and its distance, or a {@code null} player if nobody is close enough.
     */
    private PlayerProximityResult checkPlayerProximity() {
        // A cache hit reuses the stored distance without recomputing it. A player who walks away
        // can still count as in radius for up to 10 more calls.
        if (proximityCheckCounter < PROXIMITY_CHECK_INTERVAL
                && cachedNearestPlayer != null
                && !cachedNearestPlayer.method_31481()) {
            proximityCheckCounter++;
            return new PlayerProximityResult(cachedNearestPlayer, cachedDistance);
        }

        proximityCheckCounter = 0;

        double maxDistSq = INTERACTION_RADIUS * INTERACTION_RADIUS;
        double closestDistSq = Double.MAX_VALUE;
        class_1657 closestPlayer = null;

        for (class_1657 p : this.method_37908().method_18456()) {
            // Spectators and removed players never count as nearby.
            if (p.method_7325() || p.method_31481()) continue;

            double distSq = this.method_5858(p);
            // The comparison is inclusive: a player at exactly 6 blocks, squared distance 36,
            // qualifies.
            if (distSq <= maxDistSq && distSq < closestDistSq) {
                closestDistSq = distSq;
                closestPlayer = p;
            }
        }

        this.cachedNearestPlayer = closestPlayer;
        // The square root is taken only for the winner. MAX_VALUE is kept as-is to mark that
        // nobody was found.
        this.cachedDistance = closestDistSq == Double.MAX_VALUE ? Double.MAX_VALUE : Math.sqrt(closestDistSq);
        return new PlayerProximityResult(closestPlayer, this.cachedDistance);
    }

    /**
     * Checks if the wave animation can be triggered now based on cooldown.
     */
    private boolean canWaveNow(int currentTick) {
        // For example, a wave at tick 1000 allows the next one from tick 1160.
        return currentTick - lastWaveTick >= WAVE_COOLDOWN_TICKS;
    }

    /**
     * Handles the random-idle logic: each call has a {@link #RANDOM_IDLE_CHANCE}
     * to trigger a random idle animation.
     *
     * @return Whether to trigger a random idle animation.
     */
    private boolean shouldPlayRandomIdle() {
        // The roll is uniform in [0, 1), so a threshold of 0.01 fires on about 1% of calls.
        return this.field_5974.method_43057() < RANDOM_IDLE_CHANCE;
    }

    /**
     * Captures the outcome of a proximity scan.
     *
     * @param player   The nearest player, or {@code null}.
     * @param distance Distance in blocks; {@link Double#MAX_VALUE} when {@code player == null}.
     */
    private record PlayerProximityResult(@Nullable class_1657 player, double distance) {
        boolean isInRadius() {
            // The null check is required because distance alone can be MAX_VALUE or stale from the
            // cache.
            return this.player != null && this.distance <= INTERACTION_RADIUS;
        }

        @Nullable
        public class_1657 player() {
            return player;
        }
    }
}
