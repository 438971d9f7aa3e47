/*
 * Drives the player sprite each tick: it checks the lose and win bounds and enemy contact, moves
 * one tile from joystick input with a wall test, turns a shoot press into a jump, then applies
 * gravity and ground or ceiling correction. The status field (0 standing, 1 walking, 2 jumping)
 * picks the animation. Enemy contact reads the id cells enemies write into the map, and stomping
 * one calls its destroy().
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import animations.Animation;

import ha.gapps.game.ninja_maro.GameView;

import alvavik.Joytic;
import alvavik.JoyticShoot;
import settings.GameSetting;

public class PlayerTile extends SpriteTile{
	public boolean		jump	= true;
	private byte status;
	private Paint pa;
	private int[][] body = {
			{1, 0, 0, 0, 0, 0, 0, 1},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0, 0},
			{1, 0, 0, 0, 0, 0, 0, 1},
	};
	private Animation standL, standR, walkL, walkR, jumpL, jumpR, ani;
	private Rect dst;
	public PlayerTile(GameView gv) {
		super(gv);
		pa = new Paint();
		pa.setColor(Color.RED);
		pa.setStyle(Paint.Style.STROKE);
		bm = gv.getBitmap("playerT.png");
		w = 32;
		h = 32;
		wT = 8;
		hT = 8;
		standL = new Animation(32, 32, 0, 0);
		standR = new Animation(32, 32, 1, 0);
		walkL = Animation.generate(32, 32, 0, 1, 2);
		walkR = Animation.generate(32, 32, 1, 1, 2);
		jumpL = new Animation(32, 32, 0, 3);
		jumpR = new Animation(32, 32, 1, 3);
		ani = standR;
		dst  = new Rect(0,0,32,32);
	}
	@Override
	public void update() {
		if(yT > gv.map.hT){
			gv.lose();
		}
		// Passing the map's right end wins.
		if(xT > gv.map.wT){
			gv.win();
		}
		// Contact is tested against the enemy cells currently in the map, before this tick's
		// movement.
		crashEne();
		
		switch (gv.joytic.direction) {
		case Joytic.RIGHT:
			direction = Joytic.RIGHT;
			// While airborne, horizontal input only swaps to the jump frame for that side.
			if(status == 2){
				ani = jumpR;
			}else{
				status = 1;
				ani = walkR;
			}
			xT++;
			// Probes the column just inside the leading edge at body centre; a solid tile undoes
			// the one-tile step.
			if((gv.map.get(xT + wT / 2 - 1, yT)) != 0) xT--;
			break;
		case Joytic.LEFT:
			direction = Joytic.LEFT;
			if(status == 2){
				ani = jumpL;
			}else{
				status = 1;
				ani = walkL;
			}
			xT--;
			if((gv.map.get(xT - wT / 2, yT)) != 0) xT++;
			break;
		case Joytic.NOMOVE:
			if(status != 2){
				status = 0;
				ani = direction == Joytic.LEFT ? standL : standR;
			}
			break;
		}
		
		switch (gv.joytic_shoot.direction) {
		case JoyticShoot.SHOOT:
			this.jump();
			// Clearing the flag makes one press give one jump attempt instead of repeating every
			// tick.
			gv.joytic_shoot.direction = JoyticShoot.NOSHOOT;
			break;
		}
		moveD();
	}
	private void moveD(){
		if(vy < 0){
			vy += GRAVITY;
			yT += vy;
			if(crashU()){
				while(crashUstand()){
					yT++;
					vy = 0;
				}
			}
		}else{
			if(crashD()){
				while(crashDstand()){
					yT--;
					vy = 0;
				}
				// Landing ends the jump state so the next tick can pick the stand or walk
				// animation.
				status = 0;
			}else{
				vy += GRAVITY;
				yT += vy;
			}
		}
	}
	public void jump(){
		// Jumps only with ground underfoot; the first upward step is applied at once.
		if(crashD()){
			vy = -1.8f;
			yT += vy;
			ani = direction == Joytic.LEFT ? jumpL : jumpR;
			status = 2;
		}
	}
	private boolean crashD(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.get(xT + arr[i], yT + hT / 2) != 0){
				return true;
			}
		}
		return false;
	}
	private boolean crashU(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.get(xT + arr[i], yT - hT / 2 - 1) != 0){
				return true;
			}
		}
		return false;
	}
	private boolean crashUstand(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.get(xT + arr[i], yT - hT / 2) != 0) return true;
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
	private void crashEne(){
		// Falling onto an enemy cell is a safe stomp; the && short-circuits, so crashEneD, which
		// destroys the enemy, runs only while vy is positive. Otherwise an enemy cell at a top
		// corner or just above the head loses.
		if(!((vy > 0) && (crashEneD()))){
			if(gv.map.getEne(xT - wT / 2, yT - hT / 2) != 0 || gv.map.getEne(xT + wT / 2 - 1, yT - hT / 2) != 0 || crashEneU()){
				gv.lose();
			}
		}
	}
	private boolean crashEneU(){
		// Scans two tiles each side of centre, skipping the centre column, in the row above the
		// head.
		int []arr = {-2,-1, 1, 2};
		for (int i = 0; i < arr.length; i++) {
			if(gv.map.getEne(xT + arr[i], yT - hT / 2 - 1) != 0) return true;
		}
		return false;
	}
	private boolean crashEneD(){
		int []arr = {-1, 1};
		for (int i = 0; i < arr.length; i++) {
			byte v = gv.map.getEne(xT + arr[i], yT + hT / 2);
			if(v != 0){
				gv.enemies.get(v - 1).destroy();
				return true;
			}
		}
		return false;
	}
	@Override
	public void draw(Canvas c) {
		x = xT * GameSetting.GRID;
		y = yT * GameSetting.GRID;
		dst.left = (int) (x - w / 2);
		dst.top = (int) (y - h / 2);
		dst.right = (int) (dst.left + w);
		dst.bottom = (int) (dst.top + h);
		c.drawBitmap(bm, ani.next(), dst, null);
	}
}
