/*
 * Reads a comma-separated grid of numbers from an app asset and expands each cell into a square
 * block of GameSetting.getTilesPerBigGrid() sub-tiles in maps. Cells with the player or enemy
 * marker values instead place gv.playerT or new EnemyTile objects at the cell centre. load fills
 * maps and then renders all tile cells from tiles.png into one cached bitmap, which draw(Canvas)
 * copies to the screen and rebuilds from maps if it was recycled. get, getEne and setEne read and
 * write maps and the parallel mapsEne layer, treating any position off the grid as 0.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import ha.gapps.game.ninja_maro.GameView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import settings.GameSetting;

import sprites.EnemyTile;
import sprites.SpriteTile;

public class MapTile extends SpriteTile {
    private Canvas canvas;
    /**
     * Indexed [x][y] in sub-tile units; a value of 0 or below is left undrawn.
     */
    private byte[][] maps;
    /**
     * Same size as maps but written only through setEne.
     */
    private byte[][] mapsEne;
    private Bitmap bmTiles;
    private Paint paint = new Paint();
    private int mapColumns;
    private int mapRows;

    public MapTile(GameView gv) {
        super(gv);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        maps = new byte[wT][hT];
        bmTiles = gv.getBitmap("tiles.png");
    }

    public void load(String mapfile) {
        List<String[]> lines = new ArrayList<String[]>();
        try {
            Scanner reader = new Scanner(gv.getContext().getAssets().open(mapfile));
            while (reader.hasNextLine()) {
                lines.add(reader.nextLine().split(","));
            }
            reader.close();
            // The column count comes from the first line, so every later line needs at least that
            // many values; 10 lines of 20 values with 4 sub-tiles per cell give wT 80 and hT 40.
            mapColumns = lines.get(0).length;
            mapRows = lines.size();

            int wwT = GameSetting.getTilesPerBigGrid();
            int hhT = GameSetting.getTilesPerBigGrid();
            wT = mapColumns * wwT;
            hT = mapRows * hhT;

            maps = new byte[wT][hT];
            mapsEne = new byte[wT][hT];
            gv.enemies.clear();
            for (int yT = 0; yT < mapRows; yT++) {
                String[] line = lines.get(yT);
                for (int xT = 0; xT < mapColumns; xT++) {
                    // parseByte reads decimal text, so the char cases match the numbers 102 and
                    // 97; those cells leave maps at 0.
                    byte ch = Byte.parseByte(line[xT]);
                    switch (ch) {
                        case 'f':
                            gv.playerT.xT = xT * wwT + wwT / 2;
                            gv.playerT.yT = yT * hhT + hhT / 2;
                            break;
                        case 'a':
                            EnemyTile enemy = new EnemyTile(gv);
                            enemy.xT = xT * wwT + wwT / 2;
                            enemy.yT = yT * hhT + hhT / 2;
                            gv.enemies.add(enemy);
                            // The id is set after add, so it is the enemy's 1-based position in
                            // the list.
                            enemy.id = (byte) gv.enemies.size();
                            break;
                        default:
                            // fill every sub-cell of this map cell with the tile value
                            for (int yyT = 0; yyT < hhT; yyT++) {
                                for (int xxT = 0; xxT < wwT; xxT++) {
                                    maps[xT * wwT + xxT][yT * hhT + yyT] = ch;
                                }
                            }
                            break;
                    }
                }
            }
            // Rendering needs maps fully filled first.
            draw();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void draw() {
        w = wT * GameSetting.GRID;
        h = hT * GameSetting.GRID;
        // Another map size needs a new bitmap; the same size is cleared of its old tiles.
        if (bm == null || bm.isRecycled() || bm.getWidth() != (int) w || bm.getHeight() != (int) h) {
            bm = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        } else {
            bm.eraseColor(Color.TRANSPARENT);
        }
        canvas = new Canvas(bm);
        int wwT = GameSetting.getTilesPerBigGrid();
        int hhT = GameSetting.getTilesPerBigGrid();
        for (int yT = 0; yT < mapRows; yT++) {
            for (int xT = 0; xT < mapColumns; xT++) {
                int xxT = xT * wwT;
                int yyT = yT * hhT;
                // Only the top-left sub-tile is read, since load gives every sub-tile of a cell
                // the same value.
                if (maps[xxT][yyT] > 0) {
                    int v = maps[xxT][yyT] - 1;
                    // Tiles in tiles.png are 32-pixel squares numbered row by row from value 1;
                    // with a 256-pixel-wide sheet, value 10 gives v 9, column 1, row 1, so src is
                    // (32,32)-(64,64).
                    int x = v % (bmTiles.getWidth() / 32);
                    int y = v / (bmTiles.getWidth() / 32);
                    Rect src = new Rect(x * 32, y * 32, (x + 1) * 32, (y + 1) * 32);
                    // The destination spans the whole cell, wwT by hhT sub-tiles of GRID pixels
                    // each.
                    Rect dst = new Rect(xxT * GameSetting.GRID, yyT * GameSetting.GRID,
                            (xxT + wwT) * GameSetting.GRID, (yyT + hhT) * GameSetting.GRID);
                    canvas.drawBitmap(bmTiles, src, dst, null);
                }
            }
        }
    }

    @Override
    public void draw(Canvas c) {
        // destroy() recycles the bitmap when the surface goes, so it is drawn again from maps.
        if (bm.isRecycled()) {
            draw();
        }
        c.drawBitmap(bm, 0, 0, null);
    }

    @Override
    public void destroy() {
        // Before the first load there is no bitmap to recycle.
        if (bm != null) {
            super.destroy();
        }
    }

    public void drawDebug(Canvas c) {
    }

    public byte get(int x, int y) {
        // Returning 0 makes off-grid positions read like empty cells, so neighbours can be probed
        // past the edge without a check.
        if (x < 0 || x >= wT || y < 0 || y >= hT) {
            return 0;
        }
        return maps[x][y];
    }

    public byte getEne(int x, int y) {
        if (x < 0 || x >= wT || y < 0 || y >= hT) {
            return 0;
        }
        return mapsEne[x][y];
    }

    public void setEne(int x, int y, byte b) {
        // Writes outside the grid are dropped.
        if (x < 0 || x >= wT || y < 0 || y >= hT) {
            return;
        }
        mapsEne[x][y] = b;
    }
}
