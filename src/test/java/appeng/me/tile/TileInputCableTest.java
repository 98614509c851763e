/*
 * Drives a TileInputCable set on a chest holding 64 of item 1 and 10 of item 2, with a GridStandIn
 * holding 60 items and 1000 energy. It checks importing, filters, redstone modes, settings,
 * saving, packets, placement, rendering, collision and the throttle. JUnit builds new fields for
 * every test, so each one starts from this scene. setUp attaches the bus and runs one grid tick,
 * so its power status is set before any test step. run ticks the grid before the bus, as Example
 * does.
 */
package appeng.me.tile;

import static org.junit.Assert.*;

import appeng.api.me.tiles.ITileIOCable.Version;
import appeng.common.AppEng;
import appeng.common.AppEngTextureRegistry;
import appeng.common.AppEngTextureRegistry.Blocks;
import appeng.me.GridStandIn;
import appeng.me.METhrottle;
import java.io.*;
import java.util.Arrays;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.RenderBlocks;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.util.AxisAlignedBB;
import net.minecraft.world.World;
import net.minecraftforge.common.ForgeDirection;
import org.junit.Before;
import org.junit.Test;

public class TileInputCableTest
{
	World w = new World();
	TileEntityChest chest = new TileEntityChest();
	TileInputCable bus = new TileInputCable();
	GridStandIn grid = new GridStandIn( 60, 1000 );

	@Before
	public void setUp() {
		chest.func_70299_a( 0, new ItemStack( 1, 64, 0 ) );
		chest.func_70299_a( 1, new ItemStack( 2, 10, 0 ) );
		w.func_72837_a( 0, 0, 0, chest );
		w.func_72837_a( 0, 1, 0, bus );
		bus.setOrientationBySide( new EntityPlayer(), 1, 0, 0, 0 );
		grid.attach( bus );
		grid.tick();
	}

	void run(int ticks) {
		for (int t = 0; t < ticks; t++)
		{
			grid.tick();
			bus.func_70316_g();
		}
	}

	int left(int slot) {
		return chest.func_70301_a( slot ) == null ? 0 : chest.func_70301_a( slot ).field_77994_a;
	}

	RenderBlocks render() {
		RenderBlocks r = new RenderBlocks();
		AppEng.getInstance().AppEngRenderer.renderWorldBlock( w, 0, 1, 0, new Block(), 0, r );
		return r;
	}

	@Test
	public void importsOnTicksAndPaysEnergy() {
		run( 5 );
		assertEquals( 63, left( 0 ) );
		assertEquals( 1000 - 6 - 1, grid.energy, 0 );
		bus.setConfiguration( "StackMode", "Stack" );
		run( 5 ); // 63 may move; the cell array takes 59
		// The grid's capacity of 60, less the one item already stored, leaves room for 59, so 63 -
		// 59 = 4 stay.
		assertEquals( 4, left( 0 ) );
		assertEquals( 993 - 10 - 59 * 3, grid.energy, 0 );
	}

	@Test
	public void filtersPrecisionAndFuzzy() {
		// maxDamageOf is static, so this max of 100 for item 3 stays for any test run later in the
		// same JVM.
		ItemStack.maxDamageOf[3] = 100;
		chest.func_70299_a( 2, new ItemStack( 3, 1, 50 ) );
		chest.func_70299_a( 3, new ItemStack( 3, 1, 0 ) );
		bus.getConfiguration().func_70299_a( 0, new ItemStack( 3, 1, 10 ) );
		bus.InputItems();
		// 64 + 10 + 1 + 1: without fuzzy matching only an item 3 with damage 10 would match, and
		// no slot holds one.
		assertEquals( 76, left( 0 ) + left( 1 ) + left( 2 ) + left( 3 ) );
		bus.ver = Version.Fuzzy;
		bus.setConfiguration( "FuzzyMode", "Percent_75" );
		bus.InputItems();
		// At Percent_75 the filter's 90% durability and slot 3's 100% are both at or above 75,
		// while slot 2's 50% is below, so only slot 3 matches.
		assertEquals( 0, left( 3 ) );
		bus.setConfiguration( "FuzzyMode", "Percent_25" );
		bus.InputItems();
		// At Percent_25, slot 2's 50% is now above too, on the filter's side.
		assertEquals( 0, left( 2 ) );
	}

	@Test
	public void redstoneModesGate() {
		bus.setConfiguration( "RedstoneMode", "WhenOn" );
		run( 5 );
		w.setPower( 0, 1, 0, true );
		bus.onUpdateRedstone();
		run( 5 );
		assertEquals( 63, left( 0 ) );
		bus.setConfiguration( "RedstoneMode", "OnPulse" );
		run( 20 );
		bus.onUpdateRedstone(); // still on: no edge
		assertEquals( 63, left( 0 ) );
		w.setPower( 0, 1, 0, false );
		bus.onUpdateRedstone();
		w.setPower( 0, 1, 0, true );
		bus.onUpdateRedstone();
		// Reading off and then on is the rising edge that makes onUpdateRedstone call
		// pulseRedStone, and one item moves.
		assertEquals( 62, left( 0 ) );
	}

	/**
	 * Only the unknown name at the end is meant to throw; a failing assertion before it raises
	 * AssertionError, which still fails the test.
	 */
	@Test(expected = IllegalArgumentException.class)
	public void settings() {
		bus.ver = Version.Fuzzy;
		assertEquals( Arrays.asList( "FuzzyMode", "RedstoneMode", "StackMode" ), bus.getConfigurations() );
		assertEquals( "OnPulse", bus.prevConfiguration( "RedstoneMode" ) );
		assertEquals( "Ignore", bus.nextConfiguration( "RedstoneMode" ) );
		bus.setConfiguration( "RedstoneMode", "WhenOn" );
		assertEquals( "WhenOn", bus.getConfiguration( "RedstoneMode" ) );
		assertEquals( Arrays.asList( "Single", "Stack" ), bus.getConfiguationOptions( "StackMode" ) );
		bus.getConfiguration( "Speed" );
	}

	@Test
	public void savesAndLoadsAndCopiesSettings() {
		bus.ver = Version.Fuzzy;
		bus.setConfiguration( "StackMode", "Stack" );
		bus.item.func_70299_a( 4, new ItemStack( 2, 1, 0 ) );
		NBTTagCompound tag = new NBTTagCompound();
		bus.func_70310_b( tag );
		TileInputCable loaded = new TileInputCable(), card = new TileInputCable();
		loaded.func_70307_a( tag );
		assertEquals( ForgeDirection.DOWN, loaded.orientation );
		assertEquals( Version.Fuzzy, loaded.ver );
		assertEquals( "Stack", loaded.getConfiguration( "StackMode" ) );
		assertEquals( 2, loaded.item.func_70301_a( 4 ).field_77993_c );
		// The same tag is reused with only the version changed, to an unknown name.
		tag.func_74778_a( "ver", "Huge" );
		loaded.func_70307_a( tag );
		assertEquals( Version.Precision, loaded.ver );
		card.restoreSettings( bus.getSettings() );
		assertEquals( "Stack", card.getConfiguration( "StackMode" ) );
	}

	@Test
	public void clientSyncMarksRerenderOnChange() throws IOException {
		TileInputCable client = new TileInputCable();
		w.func_72837_a( 9, 9, 9, client );
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bus.configureTilePacket( new DataOutputStream( out ) );
		for (int x = 0; x < 2; x++)
			client.handleTilePacket( new DataInputStream( new ByteArrayInputStream( out.toByteArray() ) ) );
		assertEquals( ForgeDirection.DOWN, client.orientation );
		assertTrue( client.isPowered() );
		assertEquals( 2, w.renderMarks );
	}

	@Test
	public void placementWrenchAndSides() {
		TileInputCable behind = new TileInputCable(), placed = new TileInputCable();
		behind.setColor( 7 );
		// At z 1 this neighbour lies SOUTH of (0, 1, 0), the spot setUp also gave the bus.
		w.func_72837_a( 0, 1, 1, behind );
		w.func_72837_a( 0, 1, 0, placed );
		EntityPlayer sneaking = new EntityPlayer();
		sneaking.sneaking = true;
		placed.setOrientationBySide( sneaking, 2, 0, 0, 0 );
		assertEquals( 7, placed.getColor() );
		assertFalse( placed.canConnect( ForgeDirection.NORTH ) );
		placed.updateConnections();
		assertEquals( 14, render().boxes.size() );
		behind.orientation = ForgeDirection.NORTH; // refuses the bus
		placed.updateConnections();
		// One box fewer: updateConnections no longer finds a mutual connection toward behind, so
		// that bar is no longer drawn.
		assertEquals( 13, render().boxes.size() );
		behind.orientation = ForgeDirection.UP;
		placed.cycleOrientation();
		assertEquals( ForgeDirection.SOUTH, placed.orientation );
		assertEquals( 13, render().boxes.size() );
		assertEquals( 0.2f, placed.getHoleThickness( ForgeDirection.SOUTH ), 0 );
	}

	@Test
	public void nothingMovesWithoutEnergyPowerOrGrid() {
		// With 1 energy and a drain of 2, useMEEnergy refuses on every tick, so each grid tick
		// sets the power flag to false.
		grid.energy = 1;
		bus.setConfiguration( "StackMode", "Stack" );
		assertEquals( 2.0f, bus.getPowerDrainPerTick(), 0 );
		bus.InputItems();
		grid.tick();
		run( 50 );
		assertFalse( bus.isPowered() );
		// Forced power without a grid must still move nothing.
		bus.setGrid( null );
		bus.setPowerStatus( true );
		bus.InputItems();
		assertEquals( 64, left( 0 ) );
	}

	@Test
	public void rendersPartsPerVersion() {
		// Without registration every get() is null, and the assertSame checks would pass on nulls
		// alone.
		AppEngTextureRegistry.registerIcons( new IconRegister() );
		bus.setColor( 3 );
		RenderBlocks r = render();
		assertSame( Blocks.MECableColors[3].get(), r.textures.get( 0 ) );
		assertEquals( 0.62, r.boxes.get( 8 ).field_72340_a, 1e-6 ); // the last corner piece
		assertEquals( 0.152, r.boxes.get( 9 ).field_72337_e, 1e-6 ); // the first tip part
		assertSame( Blocks.BlockInterface.get(), r.textures.get( 12 ) );
		bus.ver = Version.Fuzzy;
		assertSame( Blocks.BlockFuzzyInterface.get(), render().textures.get( 12 ) );
		bus.ver = Version.Basic;
		assertEquals( 11, render().boxes.size() );
	}

	@Test
	public void collisionColourAndName() {
		AxisAlignedBB box = AxisAlignedBB.func_72330_a( 0.4, 0.4, 0.4, 0.6, 0.6, 0.6 );
		assertEquals( 0.3, bus.extendBusCollision( box ).field_72340_a, 1e-6 );
		bus.ver = Version.Basic;
		assertEquals( 0.0, bus.extendBusCollision( box ).field_72338_b, 1e-6 );
		assertEquals( "AppEng.Blocks.ImportBus.name", bus.getName() );
		assertFalse( bus.isColored() );
	}

	@Test
	public void throttleAdaptsToWork() {
		METhrottle t = new METhrottle( 2, 1, 4 );
		t.process(); // no work: the wait grows to 2
		assertFalse( t.process() );
		// The third call ends another idle round, so the wait doubles again, to 4, which is
		// maxDelay.
		assertTrue( t.process() );
		// Three reports halve 4 to 2 and 2 to 1, then at minDelay raise the multiplier from 1 to
		// 2, which is most.
		t.hasAccomplishedWork();
		t.hasAccomplishedWork();
		t.hasAccomplishedWork();
		assertEquals( 2, t.getMultiplier() );
		// With delay 1 every call acts; worked is still set from the reports, so nothing resets.
		assertTrue( t.process() );
		// This round had no report, so the multiplier falls back to 1 and the wait doubles to 2.
		assertTrue( t.process() );
		assertEquals( 1, t.getMultiplier() );
	}
}
