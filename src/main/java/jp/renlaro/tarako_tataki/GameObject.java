/*
 * Base for on-screen objects. Position is kept in fixed point with 8 fractional bits (xb, yb) and
 * shifted to whole pixels x, y for drawing and for hit tests against an xs by ys box. Subclasses
 * override drawf, runf and the getv/setv slots; only V_OBJID is handled here.
 */
package jp.renlaro.tarako_tataki;

import android.graphics.Canvas;

import jp.renlaro.tarako_tataki.data.GV;

public class GameObject {
	public static final int XY_BIT_DEPTH=8;

	public static final int V_OBJID=0;//int
	
	//座標単位 "ビット"の左ビットシフト
	public int xb;
	public int yb;
	
	//表示サイズ（リサイズの際には変更の必要あり）
	public int xs=1;
	public int ys=1;
	//表示座標
	public int x;
	public int y;
	//存在フラグ
	public boolean alive=false;
	
	//メソッド
	public void	drawf(Canvas canvas)
	{
	}
	public void	start(int xx,int yy)
	{
		// For example, start(10,20) sets xb=2560 and yb=5120, and updateXY turns these back into
		// x=10 and y=20.
		this.xb=xx<<XY_BIT_DEPTH;
		this.yb=yy<<XY_BIT_DEPTH;
		updateXY();
		alive=true;
	}
	public void	start(int xx,int yy,int xxs,int yys)
	{
		this.xb=xx<<XY_BIT_DEPTH;
		this.yb=yy<<XY_BIT_DEPTH;
		updateXY();
		this.xs=xxs;
		this.ys=yys;
		alive=true;
	}
	public void	stop()
	{
		alive=false;
	}
	public void	setpos(int xx,int yy)
	{
		this.x=xx;
		this.y=yy;
	}
	public void	updateXY()
	{
		this.x=xb>>XY_BIT_DEPTH;
		this.y=yb>>XY_BIT_DEPTH;
	}
	public boolean	atari(int x1,int y1)
	{
		// The point test is half-open: with x=10 and xs=4, it hits for x1 from 10 through 13, but
		// not 14.
		if ( (this.x<=x1 && x1<this.x+this.xs)&&
			(this.y<=y1 && y1<this.y+this.ys) )
		{
			return true;
		}
		return false;
	}
	public boolean	atari(int x1,int y1 ,int x1s,int y1s)
	{
		// Rectangles count as overlapping only when they share area; edges that merely touch give
		// false.
		if ( (this.x<x1+x1s && x1<this.x+this.xs)&&
			(this.y<y1+y1s && y1<this.y+this.ys) )
		{
			return true;
		}
		return false;
	}
	public boolean	outofDisplay(int halfmargin)
	{
		// True only when the box lies wholly past one edge of the base area, which is widened by
		// halfmargin on every side.
		if ( 	(this.x+this.xs-1 < -halfmargin) ||
				(this.y+this.ys-1 < -halfmargin) ||
				(this.x >= GV.BASE_XSIZE+halfmargin) || 
				(this.y >= GV.BASE_YSIZE+halfmargin)
		)
		{
			return true;
		}
		return false;
	}
	public boolean	outofDisplay()
	{
		return outofDisplay(0);
	}
	public void	sets(int vno,String s)
	{
		
	}
	public String	gets(int vno)
	{
		return "";
	}
	public int	getv(int vno)
	{
		switch(vno)
		{
		case V_OBJID:return this.objid;
		}
		return -1;
	}
	public void	setv(int vno,int data)
	{
		switch(vno)
		{
		case V_OBJID:this.objid=data;break;
		}
	}

	public int	runf()
	{
		return 0;
	}

	//変数
	public int objid;
}
