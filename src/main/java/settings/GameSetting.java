/*
 * Pixels per map tile (4) and a derived 32-pixel size. The getter returns their ratio, 8.
 */
package settings;

public class GameSetting {
	public static final byte	GIRD	= 4;
	public static final byte	BIGGRIDPX	= GIRD * 8;
	public static byte getSoOtrongBigO(){
		return BIGGRIDPX / GIRD;
	}
}
