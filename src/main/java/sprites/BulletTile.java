/*
 * Rises 8 tiles per update from the player's tile. Once at row 0 or above, it sets the player's
 * jump flag and removes itself from the bullet list.
 */
package sprites;

import ha.gapps.game.ninja_maro.GameView;

public class BulletTile extends SpriteTile {

	public BulletTile(GameView gv) {
		super(gv);
		bm = gv.getBitmap("bullet.png");
		xT = gv.playerT.xT;
		yT = gv.playerT.yT;
	}
	@Override
	public void update() {
		if(yT > 0){
			yT -= 8;
		}else{
			gv.playerT.jump = true;
			gv.bullets.remove(this);
		}
	}
}
