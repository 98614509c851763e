/*
 * Moves items from the inventory in front of the bus into the attached grid's cell array. Each
 * pull draws ME energy, and the filter slots in `item` limit what is taken. `updateTileEntity` and
 * `pulseRedStone` call `InputItems`, gated by `throttle` and the redstone mode. `InputItems`
 * spends a per-call item budget through `PullItem`. `ver` selects exact or fuzzy matching, the
 * config options offered, the rendering and the name. Orientation, color, version and modes are
 * saved to NBT and copied to settings tags and tile packets in fixed key and byte orders.
 */
package appeng.me.tile;

import appeng.api.IAEItemStack;
import appeng.api.WorldCoord;
import appeng.api.me.tiles.IColoredMETile;
import appeng.api.me.tiles.IConfigureableTile;
import appeng.api.me.tiles.IDirectionalMETile;
import appeng.api.me.tiles.IGridMachine;
import appeng.api.me.tiles.ITileIOCable;
import appeng.api.me.util.IGridInterface;
import appeng.api.me.util.IMEInventory;
import appeng.common.AppEng;
import appeng.common.AppEngConfiguration;
import appeng.common.AppEngTextureRegistry.Blocks;
import appeng.common.network.IAppEngNetworkTile;
import appeng.interfaces.IConfigEnum;
import appeng.me.METhrottle;
import appeng.me.basetiles.TileCableBase;
import appeng.render.AppEngBlockRenderer;
import appeng.util.InventoryAdaptor;
import appeng.util.ItemList;
import appeng.util.Platform;
import appeng.util.Platform.FuzzyMode;

import cpw.mods.fml.relauncher.Side;
import cpw.mods.fml.relauncher.SideOnly;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.util.Icon;
import net.minecraft.world.IBlockAccess;
import net.minecraftforge.common.ForgeDirection;

public class TileInputCable extends TileCableBase implements
		ITileIOCable, //
		IConfigureableTile, //
		IDirectionalMETile, //
		IAppEngNetworkTile, //
		IGridMachine, //
		IColoredMETile
{

	/**
	 * Points at the inventory the bus pulls from. It is also the one side `canConnect` refuses and
	 * the side whose hole and collision thickness depend on `ver`.
	 */
	ForgeDirection orientation = ForgeDirection.UP;// above...
	/**
	 * -1 means uncolored, since `isColored` tests for >= 0. Any other value is used directly as an
	 * index into `MECableColors` when rendering, and it is saved and synced as a single byte.
	 */
	int color = -1;

	/**
	 * Eight filter slots, each capped at one item. Their contents become the filter list in
	 * `InputItems`, and an empty inventory means pull with a null filter.
	 */
	public AEAppEngInternalInventory item;

	/**
	 * Set to Precision by the constructor, then overwritten from NBT or tile packets.
	 */
	public ITileIOCable.Version ver;

	@Override
	public Version getVersion() {
		return ver;
	}

	@Override
	public boolean requiresRedstoneUpdates() {
		return true;
	}

	/**
	 * Basic buses get a 0.3 collision extension and every other version gets 0.2, the same values
	 * `getHoleThickness` uses for the facing side.
	 */
	public AxisAlignedBB extendBusCollision(AxisAlignedBB original)
	{
		if ( ver == Version.Basic )
			return TileCableBase.IOBusCollision(0.3f, orientation, original);
		return TileCableBase.IOBusCollision(0.2f, orientation, original);
	}

	@Override
	public boolean isColored()
	{
		return color >= 0;
	}

	enum RedstoneMode implements IConfigEnum
	{
		Ignore, WhenOff, WhenOn, OnPulse;

		@Override
		public IConfigEnum[] getValues() {
			return values();
		}
	};

	enum StackMode implements IConfigEnum
	{
		Single, Stack;

		@Override
		public IConfigEnum[] getValues() {
			return values();
		}
	};

	RedstoneMode rsMode = RedstoneMode.Ignore;
	StackMode sMode = StackMode.Single;

	/**
	 * `process()` decides whether `updateTileEntity` acts this tick. `getMultiplier()` scales the
	 * item budget in `InputItems`, and `hasAccomplishedWork()` is reported after each successful
	 * pull and each redstone update.
	 */
	METhrottle throttle = new METhrottle( 5, AppEngConfiguration.automationMinTickRate, AppEngConfiguration.automationMinTickRate + 110 );

	FuzzyMode fuzzyMode = Platform.FuzzyMode.Percent_99;

	public TileInputCable() {
		ver = Version.Precision;
		item = new AEAppEngInternalInventory( this, 8 );
		item.setMaxStackSize( 1 );
	}

	@Override
	public void setOrientationBySide(EntityPlayer player, int side, float hitX, float hitY, float hitZ) {
		super.setOrientationBySide( player, side, hitX, hitY, hitZ );
		orientation = ForgeDirection.getOrientation( side ).getOpposite();
		// The bus faces the clicked face; sneaking makes it face away. The tile behind the bus
		// gives its color, if it has one.
		if ( player.func_70093_af() )
			orientation = orientation.getOpposite();
		// Steps one block against the orientation to the tile behind the bus. Its color is copied
		// only when it is an `IColoredMETile` reporting `isColored`; otherwise the current color
		// stays.
		WorldCoord pos = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		pos.add( orientation, -1 );
		TileEntity te = field_70331_k.func_72796_p( pos.x, pos.y, pos.z );
		if ( te instanceof IColoredMETile && ((IColoredMETile) te).isColored() )
			color = ((IColoredMETile) te).getColor();
	}

	@Override
	public void setPowerStatus(boolean _hasPower)
	{
		super.setPowerStatus( _hasPower );
	}

	// util...
	@Override
	public int getLightOpacity() {
		return 1;
	}

	@SideOnly(Side.CLIENT)
	public void renderTipPart(Block block, RenderBlocks r, float offset, float End, float aside, int x, int y, int z) {
		AppEngBlockRenderer blockRenderer = AppEng.getInstance().AppEngRenderer;

		// uses the Interface texture for the tip.
		if ( ver == Version.Fuzzy )
			blockRenderer.setOverrideBlockTexture( block, Blocks.BlockFuzzyInterface.get() );
		else
			blockRenderer.setOverrideBlockTexture( block, Blocks.BlockInterface.get() );

		// Half the direction vector pushes the box centre from the block centre out to the face
		// the bus points at.
		float halfx = orientation.offsetX / 2.0f;
		float halfy = orientation.offsetY / 2.0f;
		float halfz = orientation.offsetZ / 2.0f;

		float cx = 0.5f;
		float cy = 0.5f;
		float cz = 0.5f;
		cx += orientation.offsetX * -offset;
		cy += orientation.offsetY * -offset;
		cz += orientation.offsetZ * -offset;

		// push out...
		float thickness_x = Math.abs( orientation.offsetX ) > 0.1 ? aside : End;
		float thickness_y = Math.abs( orientation.offsetY ) > 0.1 ? aside : End;
		float thickness_z = Math.abs( orientation.offsetZ ) > 0.1 ? aside : End;

		r.func_83020_a( cx + halfx - thickness_x, cy + halfy - thickness_y, cz + halfz - thickness_z, cx + halfx + thickness_x, cy + halfy + thickness_y, cz + halfz + thickness_z );
		r.func_78570_q( block, x, y, z );
		// Clears the texture override so later parts of the block render with their normal
		// textures.
		blockRenderer.setOverrideBlockTexture( block, null );
	}

	@Override
	@SideOnly(Side.CLIENT)
	public boolean renderWorldBlock(IBlockAccess world, int x, int y, int z, Block block, int modelId, RenderBlocks r) {
		r.field_78661_f = true;

		// Uncolored cables use the clear icon.
		Icon cableColor = color == -1 ? Blocks.MECableClear.get() : Blocks.MECableColors[color].get();

		// nicer core.
		renderCableAt( 0.110, world, x, y, z, block, modelId, r, cableColor, true, 0.0 );

		// corners...
		renderCableAt( 0.180, world, x, y, z, block, modelId, r, Blocks.MECable.get(), false, 0.06 );

		// Basic buses draw two tip boxes. Other versions draw four, each stepped 0.076 further out
		// with half-widths narrowing from 0.3 to 0.15.
		if ( ver == Version.Basic )
		{
			// core...
			renderTipPart( block, r, 0.076f, 0.2f, 0.076f, x, y, z );

			// end
			renderTipPart( block, r, 0.304f, 0.1f, 0.2f, x, y, z );
		}
		else
		{
			// core...
			renderTipPart( block, r, 0.076f, 0.3f, 0.076f, x, y, z );

			renderTipPart( block, r, 0.152f, 0.25f, 0.076f, x, y, z );
			renderTipPart( block, r, 0.22799999f, 0.2f, 0.076f, x, y, z );
			renderTipPart( block, r, 0.304f, 0.15f, 0.076f, x, y, z );
		}

		r.field_78661_f = false;
		super.renderWorldBlock( world, x, y, z, block, modelId, r );
		return true;
	}

	@Override
	public NBTTagCompound getSettings() {
		NBTTagCompound tag = new NBTTagCompound();

		tag.func_74778_a( "rsMode", rsMode.toString() );
		tag.func_74778_a( "sMode", sMode.toString() );
		tag.func_74778_a( "fzMode", fuzzyMode.toString() );

		NBTTagCompound it = new NBTTagCompound();
		if (item != null)
			item.writeToNBT( it );
		tag.func_74766_a( "it", it );

		return tag;
	}

	@Override
	public void restoreSettings(NBTTagCompound tag) {
		// Any failure is swallowed. Steps run in order, so values read before a failing one keep
		// their new value and later fields keep their old one. The inventory is read first.
		try
		{
			item.readFromNBT( tag.func_74775_l("it") );
			rsMode = RedstoneMode.valueOf( tag.func_74779_i("rsMode") );
			sMode = StackMode.valueOf( tag.func_74779_i("sMode") );
			fuzzyMode = FuzzyMode.valueOf( tag.func_74779_i("fzMode") );
		}
		catch (Throwable err)
		{

		}
	}

	@Override
	public void func_70307_a(NBTTagCompound data) {
		super.func_70307_a( data );
		color = data.func_74771_c( "co" );
		orientation = ForgeDirection.getOrientation( data.func_74771_c( "ori" ) );

		item.readFromNBT( data.func_74775_l( "it" ) );

		try
		{
			// Both modes share one catch, so a valid redstone mode is still reset to Ignore when
			// the stack mode name is invalid.
			rsMode = RedstoneMode.valueOf( data.func_74779_i("rsMode") );
			sMode = StackMode.valueOf( data.func_74779_i("sMode") );
		}
		catch (IllegalArgumentException err)
		{
			rsMode = RedstoneMode.Ignore;
			sMode = StackMode.Single;
		}

		try
		{
			ver = Version.valueOf( data.func_74779_i("ver") );
		}
		catch (IllegalArgumentException err)
		{
			ver = Version.Precision;
		}

		try
		{
			fuzzyMode = FuzzyMode.valueOf( data.func_74779_i("fzMode") );
		}
		catch (IllegalArgumentException err)
		{
			fuzzyMode = Platform.FuzzyMode.Percent_99;
		}
	}

	@Override
	public void func_70310_b(NBTTagCompound data) {
		super.func_70310_b( data );
		data.func_74774_a( "co", (byte) color );
		data.func_74774_a( "ori", (byte) orientation.ordinal() );
		data.func_74778_a( "rsMode", rsMode.toString() );
		data.func_74778_a( "sMode", sMode.toString() );
		data.func_74778_a( "fzMode", fuzzyMode.toString() );
		data.func_74778_a( "ver", ver.toString() );

		NBTTagCompound it = new NBTTagCompound();
		if (item != null)
			item.writeToNBT( it );
		data.func_74766_a( "it", it );
	}

	@Override
	public boolean isBlockNormalCube() {
		return false;
	}

	@Override
	public void setColor(int offset)
	{
		color = offset;
	}

	@Override
	public int getColor()
	{
		return color;
	}
	
	@Override
	public void handleTilePacket(DataInputStream stream) {
		try
		{
			ForgeDirection oldOrientation = orientation;
			int oldColor = color;
			
			super.handleTilePacket(stream);
			orientation = ForgeDirection.getOrientation( stream.readByte() );
			color = stream.readByte();
			
			// The version arrives as an ordinal, so both sides must share the same `Version`
			// constant order.
			ver = Version.values()[stream.readByte()];
			
			if ( oldColor != color || oldOrientation != orientation )
				markForUpdate();
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public void configureTilePacket(DataOutputStream data) {
		try
		{
			super.configureTilePacket(data);
			data.writeByte( orientation.ordinal() );
			data.writeByte( color );
			data.writeByte( ver.ordinal() );
		}
		catch (IOException e)
		{
		}
	}

	@Override
	public boolean canConnectRedstone(int side) {
		return true;
	}

	/**
	 * First simulates removing up to `remainingItems` matching items, fuzzy for the Fuzzy version
	 * and exact otherwise. It then subtracts the size of the stack `calculateItemAddition` returns
	 * for the cell array. Energy costs the remaining amount ×3 in Stack mode or ×1 in Single mode.
	 * Only if that energy is granted are items really removed and added to the grid. Example: 64
	 * simulated and 14 returned gives 50 moved for 150 energy in Stack mode. Any missing
	 * inventory, grid, cell array or energy returns 0.
	 */
	public int PullItem(int remainingItems, InventoryAdaptor ia, IAEItemStack filter)
	{
		if (ia != null)
		{
			ItemStack canGet = null;
			if ( ver == Version.Fuzzy )
				canGet = ia.simulateSimilarRemove( remainingItems, Platform.getSharedItemStack( filter ), fuzzyMode );
			else
				canGet = ia.simulateRemove( remainingItems, Platform.getSharedItemStack( filter ) );

			IGridInterface gi = getGrid();
			if (canGet != null && gi != null )
			{
				IMEInventory mei = gi.getCellArray();
				if (mei == null)
					return 0;

				ItemStack is = Platform.calculateItemAddition( mei, canGet );
				int Amount = canGet.field_77994_a;

				if ( is != null )
					Amount -= is.field_77994_a;

				if (Amount > 0)
				{
					if (gi.useMEEnergy( Amount * ( sMode == StackMode.Stack ? 3 : 1 ), "input bus: " + ver ) )
					{
						ItemStack itemsRemoved = null;
						if ( ver == Version.Fuzzy )
							itemsRemoved = ia.removeSimilarItems( Amount, Platform.getSharedItemStack( filter ), fuzzyMode );
						else
							itemsRemoved = ia.removeItems( Amount, Platform.getSharedItemStack( filter ) );

						if (itemsRemoved != null)
						{
							throttle.hasAccomplishedWork();
							Platform.addItems( mei, itemsRemoved );
							return itemsRemoved.field_77994_a;
						}
					}
				}
			}
		}
		return 0;
	}

	/**
	 * The budget is 64 in Stack mode or 1 in Single mode, multiplied by the throttle except on
	 * pulses; for example, Single with multiplier 3 allows 3 items. Each pass pulls once with no
	 * filter, or tries each filter while budget remains. Passes repeat while budget remains and
	 * the last pass moved something, and the method returns as soon as the budget is spent
	 * mid-list.
	 */
	public void InputItems()
	{
		// An unpowered bus does nothing, and the throttle gets no work report.
		if ( !isPowered() )
			return;

		WorldCoord wc = new WorldCoord( field_70329_l, field_70330_m, field_70327_n );
		wc.add( orientation, 1 );
		// The inventory in front is accessed from its side facing back toward the bus.
		InventoryAdaptor ia = InventoryAdaptor.getAdaptor( field_70331_k.func_72796_p( wc.x, wc.y, wc.z ), orientation.getOpposite() );

		int remainingItems = sMode == StackMode.Stack ? 64 : 1;

		if ( rsMode != RedstoneMode.OnPulse ) // is not a pulse, not 100% speed.
			remainingItems *= throttle.getMultiplier();

		boolean keepTrying = false;
		do
		{
			keepTrying = false;

			ItemList options = item.getIMEI().getAvailableItems( new ItemList() );

			if ( options.size() == 0 )
			{
				int td = PullItem( remainingItems, ia, null );
				remainingItems -= td;
				keepTrying = td > 0;
			}
			else
				for (IAEItemStack filter : options)
				{
					if ( remainingItems > 0 )
					{
						int td = PullItem( remainingItems, ia, filter );
						remainingItems -= td;
						if ( td > 0 )
							keepTrying = true;
					}
					else
						return;
				}
		}
		while (remainingItems > 0 && keepTrying);
	}

	@Override
	public void onUpdateRedstone() {
		super.onUpdateRedstone();
		// A redstone change counts as work for the throttle, alongside successful pulls.
		throttle.hasAccomplishedWork();
	}

	@Override
	public void updateTileEntity() {
		// OnPulse has no branch here, so in that mode only `pulseRedStone` triggers input.
		if ( throttle.process() )
		{
			if (rsMode == RedstoneMode.Ignore)
				InputItems();
			else if (rsMode == RedstoneMode.WhenOff)
			{
				if ( !getRedstoneState() )
					InputItems();
			}
			else if (rsMode == RedstoneMode.WhenOn)
			{
				if ( getRedstoneState() )
					InputItems();
			}
		}
	}

	@Override
	public void pulseRedStone() {
		if (rsMode == RedstoneMode.OnPulse)
			InputItems();
	}

	public void cycleOrientation() {
		// Connections are refreshed because `canConnect` depends on orientation.
		orientation = Platform.cycleOrientations( orientation, false );
		updateConnections();
	}

	@Override
	public float getHoleThickness(ForgeDirection direction) {
		if ( orientation == direction )
			return getVersion() == Version.Basic ? 0.3f : 0.2f;
		return super.getHoleThickness(direction);
	}

	@Override
	public float getPowerDrainPerTick() {
		return sMode == StackMode.Stack ? 2.0f : 1.0f;
	}

	@Override
	public boolean canConnect(ForgeDirection dir) {
		// Connects on every side except the one it faces.
		return dir.ordinal() != orientation.ordinal();
	}

	@Override
	public List getConfigurations() {
		List l = new ArrayList();
		if ( this.getVersion() == Version.Basic )
			return l;
		else if ( this.getVersion() == Version.Fuzzy )
			l.add( "FuzzyMode" );

		l.add( "RedstoneMode" );
		l.add( "StackMode" );

		return l;
	}

	@Override
	public String nextConfiguration(String name) {
		if (name.equals( "FuzzyMode" ))
			return (fuzzyMode = (FuzzyMode) Platform.nextEnum( fuzzyMode )).toString();
		if (name.equals( "RedstoneMode" ))
			return (rsMode = (RedstoneMode) Platform.nextEnum( rsMode )).toString();
		if (name.equals( "StackMode" ))
			return (sMode = (StackMode) Platform.nextEnum( sMode )).toString();
		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String prevConfiguration(String name) {
		if (name.equals( "FuzzyMode" ))
			return (fuzzyMode = (FuzzyMode) Platform.prevEnum( fuzzyMode )).toString();
		if (name.equals( "RedstoneMode" ))
			return (rsMode = (RedstoneMode) Platform.prevEnum( rsMode )).toString();
		if (name.equals( "StackMode" ))
			return (sMode = (StackMode) Platform.prevEnum( sMode )).toString();
		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String setConfiguration(String name, String value) {
		if (name.equals( "FuzzyMode" ))
		{
			String old = fuzzyMode.toString();
			fuzzyMode = FuzzyMode.valueOf( value );
			return old;
		}
		if (name.equals( "RedstoneMode" ))
		{
			String old = rsMode.toString();
			rsMode = RedstoneMode.valueOf( value );
			return old;
		}
		if (name.equals( "StackMode" ))
		{
			String old = sMode.toString();
			sMode = StackMode.valueOf( value );
			return old;
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public String getConfiguration(String name) {
		if (name.equals( "FuzzyMode" ))
			return fuzzyMode.toString();
		if (name.equals( "RedstoneMode" ))
			return rsMode.toString();
		if (name.equals( "StackMode" ))
			return sMode.toString();
		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public List getConfiguationOptions(String name) {
		Enum[] list = null;

		if (name.equals( "FuzzyMode" ))
			list = FuzzyMode.values();
		if (name.equals( "RedstoneMode" ))
			list = RedstoneMode.values();
		if (name.equals( "StackMode" ))
			list = StackMode.values();

		if ( list != null )
		{
			List out = new ArrayList();
			for (Enum x : list)
				out.add( x.toString() );
			return out;
		}

		throw new IllegalArgumentException( "Invalid Config name." );
	}

	@Override
	public IInventory getConfiguration() {
		return item;
	}

	@Override
	public String getName() {
		switch (ver) {
		case Basic:
			return "AppEng.Blocks.ImportBus.name";
		case Precision:
			return "AppEng.Blocks.ImportBusPrecision.name";
		case Fuzzy:
			return "AppEng.Blocks.ImportBusFuzzy.name";
		}
		return "Undefined";
	}

}
