// Stand-in for net.minecraft.world.DifficultyInstance (no registry here serves it); only what this project calls.
package net.minecraft.world;

/** Local difficulty as Minecraft computes it from base difficulty, day time, inhabited time and moon brightness. */
public class DifficultyInstance {
    private final Difficulty base;
    private final float effectiveDifficulty;

    public DifficultyInstance(Difficulty base, long levelTime, long chunkInhabitedTime, float moonBrightness) {
        this.base = base;
        this.effectiveDifficulty = calculate(base, levelTime, chunkInhabitedTime, moonBrightness);
    }

    private static float calculate(Difficulty d, long levelTime, long inhabited, float moon) {
        if (d == Difficulty.PEACEFUL) return 0.0F;
        boolean hard = d == Difficulty.HARD;
        float f = 0.75F;
        float t = Math.max(0.0F, Math.min(1.0F, ((float) levelTime - 72000.0F) / 1440000.0F)) * 0.25F;
        f += t;
        float c = Math.max(0.0F, Math.min(1.0F, inhabited / 3600000.0F)) * (hard ? 1.0F : 0.75F);
        c += Math.max(0.0F, Math.min(t, moon * 0.25F));
        if (d == Difficulty.EASY) c *= 0.5F;
        f += c;
        return (float) d.getId() * f;
    }
}
