// Stand-in for Catnip's Couple: an ordered pair.
package net.createmod.catnip.data;

import java.util.Objects;

public class Couple<T> {
    private final T first, second;
    protected Couple(T first, T second) { this.first = first; this.second = second; }
    public static <T> Couple<T> create(T first, T second) { return new Couple<>(first, second); }
    public boolean equals(Object o) { return o instanceof Couple<?> c && Objects.equals(first, c.first) && Objects.equals(second, c.second); }
    public int hashCode() { return Objects.hash(first, second); }
}
