// Stand-in for net.minecraft.util.RandomSource (no registry here serves it); only what this project calls.
package net.minecraft.util;

import java.util.Random;

/** Backed by java.util.Random. */
public interface RandomSource {
    static RandomSource create() { return new JavaRandom(new Random()); }

    static RandomSource create(long seed) { return new JavaRandom(new Random(seed)); }

    int nextInt(int bound);

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    default int nextIntBetweenInclusive(int min, int max) { return nextInt(max - min + 1) + min; }

    default double triangle(double center, double spread) { return center + spread * (nextDouble() - nextDouble()); }

    /**
     * java.util.Random tolerates use from several threads, whereas Minecraft's legacy random
     * source throws when it detects concurrent use.
     */
    final class JavaRandom implements RandomSource {
        private final Random random;

        public JavaRandom(Random random) { this.random = random; }

        @Override public int nextInt(int bound) { return random.nextInt(bound); }
        @Override public long nextLong() { return random.nextLong(); }
        @Override public boolean nextBoolean() { return random.nextBoolean(); }
        @Override public float nextFloat() { return random.nextFloat(); }
        @Override public double nextDouble() { return random.nextDouble(); }
        @Override public double nextGaussian() { return random.nextGaussian(); }
    }
}
