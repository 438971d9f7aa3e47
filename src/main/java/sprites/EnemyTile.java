/*
 * Runs one patrolling enemy on the tile map. Each tick it erases its outline from the map's enemy
 * layer, steps one tile, turns back at a wall or ledge, applies gravity and writes its id back
 * onto the outline. The player reads that layer to detect contact, and destroy() clears the
 * outline and plays the death frame before status reaches 2.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import animations.Animation;

import ha.gapps.game.ninja_maro.GameView;

import java.util.Random;

import alvavik.Joytic;
import settings.GameSetting;

public class EnemyTile extends SpriteTile{
	private Random rd = new Random();
	public byte status;
	public byte id;
	/**
	 * Time of the last tick; update acts only after more than 50 ms, so movement speed does not
	 * follow frame rate.
	 */
	long t = System.currentTimeMillis();
	private Animation	live, die, ani;

	private Rect dst;
	public EnemyTile(GameView gv) {
		super(gv);
		bm = gv.getBitmap("enemyT.png");
		w = 32;
		h = 32;
		wT = 8;
		hT = 8;
		direction = rd.nextBoolean() ? Joytic.LEFT : Joytic.RIGHT;
		live = new Animation(32, 32, 0, 0);
		die = Animation.generate(32, 32, 0, 1, 1);
		ani = live;
		dst = new Rect();
	}
	@Override
	public void draw(Canvas c) {
		x = xT * GameSetting.GRID;
		y = yT * GameSetting.GRID;
		// Centres the w by h box on the pixel position: xT 10 gives x 40, so the box spans 24 to
		// 56.
		dst.left = (int) (x - w / 2);
		dst.top = (int) (y - h / 2);
		dst.right = (int) (dst.left + w);
		dst.bottom = (int) (dst.top + h);
		c.drawBitmap(bm, ani.next(), dst, null);
	}
	@Override
	public void update() {
		if(System.currentTimeMillis() - t > 50){
			t = System.currentTimeMillis();
			switch (status) {
			case 0:
				updateLive();
				break;
			case 1:	
				updateDie();
				break;
			}
		}
	}

	private void moveD(){
		if(vy < 0){
			vy += GRAVITY;
			yT += vy;
			if(crashU()){
				vy = 0;
			}
		}else{
			if(crashD()){
				// Lifts the body a tile at a time until its bottom row no longer overlaps solid
				// ground.
				while(crashDstand()){
					yT--;
					vy = 0;
				}
			}else{
				vy += GRAVITY;
				yT += vy;
			}
		}
	}
	private void updateLive(){
		// Clearing first keeps stale id cells from being left where the enemy used to stand.
		remove();
		switch (direction) {
		case Joytic.RIGHT:
			xT++;
			// Probes the leading-edge column at body height for a wall and at foot level for
			// missing floor; with wT 8 and xT stepped to 21 that column is 24. Either case undoes
			// the step and reverses.
			if(gv.map.get(xT + wT / 2 - 1, yT) != 0 || gv.map.get(xT + wT / 2 - 1, yT + hT / 2) == 0){
				xT--;
				direction = Joytic.LEFT;
			}
			break;
		case Joytic.LEFT:
			xT--;
			if(gv.map.get(xT - wT / 2, yT) != 0 || gv.map.get(xT - wT / 2, yT + hT / 2) == 0){
				xT++;
				direction = Joytic.RIGHT;
			}
			break;
		}
		moveD();
		trace();
	}
	private void updateDie(){
		status = 2;
	}
	private boolean crashD(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.get(xT + arr[i], yT + hT / 2) != 0) return true;
		}
		return false;
	}
	private boolean crashU(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.get(xT + arr[i], yT - hT / 2 - 1) != 0) return true;
		}
		return false;
	}
	private boolean crashDstand(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.get(xT + arr[i], yT + hT / 2 - 1) != 0) return true;
		}
		return false;
	}
	private void trace(){
		for (int i = -hT / 2; i < hT / 2; i++) {
			// The player resolves a nonzero cell through enemies.get(id - 1), so id must be the
			// list index plus one.
			gv.map.setEne(xT + i, yT + hT / 2 - 1, id);	
			gv.map.setEne(xT + i, yT - hT / 2, id);	
		}
		for (int j = -hT / 2; j < hT / 2; j++){
			gv.map.setEne(xT - wT / 2, yT + j, id);
			gv.map.setEne(xT + wT / 2 - 1, yT + j, id);
		}
	}
	private void remove(){
		for (int i = -hT / 2; i < hT / 2; i++) {
			gv.map.setEne(xT + i, yT + hT / 2 - 1, (byte) 0);	
			gv.map.setEne(xT + i, yT - hT / 2, (byte) 0);	
		}
		for (int j = -hT / 2; j < hT / 2; j++){
			gv.map.setEne(xT - wT / 2, yT + j, (byte) 0);
			gv.map.setEne(xT + wT / 2 - 1, yT + j, (byte) 0);
		}
	}
	@Override
	public void destroy(){
		remove();
		status = 1;
		ani = die;
		// Restarting the timer keeps the death frame shown for one 50 ms tick before updateDie
		// sets status 2.
		t = System.currentTimeMillis();
	}
}
