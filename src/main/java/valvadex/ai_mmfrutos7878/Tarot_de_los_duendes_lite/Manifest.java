/*
 * Exposes the package's C2D_MESSAGE permission name as a compile-time string constant.
 */
package valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "valvadex.ai_mmfrutos7878.Tarot_de_los_duendes_lite.permission.C2D_MESSAGE";
    }
}
