/*
 * Shared base for cable-like tiles on the network: it holds the grid, a power flag set from
 * outside, the last redstone reading and the sides joined to neighbouring cables. Each game update
 * runs the subclass's updateTileEntity, and a redstone change calls pulseRedStone on a rising edge
 * only. Rendering builds boxes outward from the block centre with bar and draws them through
 * RenderBlocks. IOBusCollision grows a collision box the same way.
 */
package appeng.me.basetiles;

import appeng.api.me.util.IGridInterface;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.EnumSet;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

public abstract class TileCableBase extends TileEntity
{
	/**
	 * Null until setGrid is called.
	 */
	IGridInterface grid;
	/**
	 * hasPower is set through setPowerStatus and carried in the tile packet. redstone keeps the
	 * last reading so onUpdateRedstone can spot an edge.
	 */
	boolean hasPower, redstone;
	/**
	 * Sides where this cable and its neighbour both accept a connection; rebuilt from empty by
	 * updateConnections and drawn as bars by renderCableAt.
	 */
	EnumSet<ForgeDirection> connections = EnumSet.noneOf( ForgeDirection.class );

	public abstract boolean canConnect(ForgeDirection dir);

	public abstract boolean requiresRedstoneUpdates();

	public abstract boolean canConnectRedstone(int side);

	public abstract int getLightOpacity();

	public abstract boolean isBlockNormalCube();

	public abstract void updateTileEntity();

	public abstract void pulseRedStone();

	public IGridInterface getGrid() {
		return grid;
	}

	public void setGrid(IGridInterface g) {
		grid = g;
	}

	public void setPowerStatus(boolean _hasPower) {
		hasPower = _hasPower;
	}

	public boolean isPowered() {
		return hasPower;
	}

	public boolean getRedstoneState() {
		return redstone;
	}

	public void onUpdateRedstone() {
		// Keeping the previous reading fires pulseRedStone once per off-to-on change. A second
		// call while still powered sees was true and does nothing, and an on-to-off change only
		// updates the field.
		boolean was = redstone;
		redstone = field_70331_k.func_72864_z( field_70329_l, field_70330_m, field_70327_n );
		if ( redstone && !was )
			pulseRedStone();
	}

	@Override
	public void func_70316_g() {
		updateTileEntity();
	}

	public void markForUpdate() {
		field_70331_k.func_72845_h( field_70329_l, field_70330_m, field_70327_n );
	}

	public void updateConnections() {
		// Cleared first, so a neighbour that was removed or now refuses drops out.
		connections.clear();
		// DOWN through EAST are the six real sides; UNKNOWN has zero offsets and would look at
		// this tile itself.
		for (ForgeDirection d : EnumSet.range( ForgeDirection.DOWN, ForgeDirection.EAST ))
		{
			TileEntity te = field_70331_k.func_72796_p( field_70329_l + d.offsetX, field_70330_m + d.offsetY, field_70327_n + d.offsetZ );
			// Both ends must agree: this side must be open here, the neighbour must be a cable
			// tile, and it must accept the opposite side. An inventory or empty space never
			// connects.
			if ( canConnect( d ) && te instanceof TileCableBase && ((TileCableBase) te).canConnect( d.getOpposite() ) )
				connections.add( d );
		}
		markForUpdate();
	}

	/**
	 * Ignores every argument here and only marks the block for update.
	 */
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		markForUpdate();
	}

	/**
	 * Must read exactly what configureTilePacket writes, in the same order; any added fields have
	 * to match on both sides.
	 */
	public void handleTilePacket(DataInputStream stream) throws IOException {
		hasPower = stream.readBoolean();
	}

	public void configureTilePacket(DataOutputStream data) throws IOException {
		data.writeBoolean( hasPower );
	}

	/**
	 * Zero on every side here.
	 */
	public float getHoleThickness(ForgeDirection direction) {
		return 0.0f;
	}

	// A bar of half width t from the centre to side d; for UNKNOWN the centre box.
	static double[] bar(double t, ForgeDirection d) {
		// The six values are minX, minY, minZ, maxX, maxY, maxZ. A negative offset on an axis
		// drops its minimum to 0, and a positive one raises its maximum to 1. For t 0.1 and UP
		// (offset 0, 1, 0) this gives 0.4, 0.4, 0.4 to 0.6, 1, 0.6.
		double[] b = { 0.5 - t, 0.5 - t, 0.5 - t, 0.5 + t, 0.5 + t, 0.5 + t };
		int[] o = { d.offsetX, d.offsetY, d.offsetZ };
		for (int a = 0; a < 3; a++)
			if ( o[a] < 0 )
				b[a] = 0;
			else if ( o[a] > 0 )
				b[a + 3] = 1;
		return b;
	}

	/**
	 * Sets the renderer's bounds to b, then renders the block once within them.
	 */
	static void draw(RenderBlocks r, Block block, int x, int y, int z, double[] b) {
		r.func_83020_a( b[0], b[1], b[2], b[3], b[4], b[5] );
		r.func_78570_q( block, x, y, z );
	}

	/**
	 * The smallest box holding both box and the bar toward side. For thickness 0.1, side DOWN and
	 * a box of 0.4 to 0.6 on every axis, y runs from 0 to 0.6, while x and z stay at 0.4 to 0.6.
	 */
	public static AxisAlignedBB IOBusCollision(float thickness, ForgeDirection side, AxisAlignedBB box) {
		double[] b = bar( thickness, side );
		return AxisAlignedBB.func_72330_a( Math.min( box.field_72340_a, b[0] ), Math.min( box.field_72338_b, b[1] ), Math.min( box.field_72339_c, b[2] ),
				Math.max( box.field_72336_d, b[3] ), Math.max( box.field_72337_e, b[4] ), Math.max( box.field_72334_f, b[5] ) );
	}

	// A centre box of half width size, or cubes of size corners at its eight corners; and bars to the connected sides.
	public void renderCableAt(double size, IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks r, Icon tex, boolean withConnections, double corners) {
		// The override texture applies to every draw below and is cleared at the end, so later
		// blocks drawn with this renderer don't inherit it.
		r.field_78664_d = tex;
		double[] b = bar( size, ForgeDirection.UNKNOWN );
		// With corners 0 one solid centre cube is drawn; otherwise eight cubes of side corners sit
		// at its corners, leaving the middle open.
		if ( corners == 0 )
			draw( r, block, x, y, z, b );
		else
			for (int c = 0; c < 8; c++)
			{
				double[] p = new double[6];
				for (int a = 0; a < 3; a++)
					p[a + 3] = (p[a] = (c >> a & 1) == 0 ? b[a] : b[a + 3] - corners) + corners;
				draw( r, block, x, y, z, p );
			}
		// Each connected side adds a bar from the centre to that face, with the same half width as
		// the centre.
		if ( withConnections )
			for (ForgeDirection d : connections)
				draw( r, block, x, y, z, bar( size, d ) );
		r.field_78664_d = null;
	}

	/**
	 * Sets full-block bounds and reports the block as drawn without drawing anything.
	 */
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks r) {
		r.func_83020_a( 0, 0, 0, 1, 1, 1 );
		return true;
	}
}
