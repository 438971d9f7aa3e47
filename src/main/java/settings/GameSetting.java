package settings;

public class GameSetting {
	/**
	 * Pixels per tile: tile coordinates are multiplied by GRID when drawn.
	 */
	public static final byte	GRID	= 4;
	public static final byte	BIGGRIDPX	= GRID * 8;
	/**
	 * 32 / 4 = 8, matching the sprites' wT and hT.
	 */
	public static byte getTilesPerBigGrid(){
		return BIGGRIDPX / GRID;
	}
}
