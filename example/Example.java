/*
 * Sets up a chest holding 64 of item 4 and 40 of item 17, an import bus on its top, and a
 * GridStandIn with room for 90 items and 500 energy, then runs 200 ticks. Each tick charges the
 * grid's machines before updating the bus, so the power status the bus sees was set in that same
 * tick. At the end it prints each merged cell-array entry and the count left in the chest's second
 * slot.
 */
import appeng.api.IAEItemStack;
import appeng.common.AppEngTextureRegistry;
import appeng.me.GridStandIn;
import appeng.me.tile.TileInputCable;
import net.minecraft.client.renderer.texture.IconRegister;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntityChest;
import net.minecraft.world.World;

// Plays the host: a chest with two kinds of items, an import bus placed on it, a network, game ticks.
public class Example
{
	public static void main(String[] args) {
		World world = new World();
		TileEntityChest chest = new TileEntityChest();
		chest.func_70299_a( 0, new ItemStack( 4, 64, 0 ) );
		chest.func_70299_a( 1, new ItemStack( 17, 40, 2 ) );
		world.func_72837_a( 0, 64, 0, chest );
		TileInputCable bus = new TileInputCable();
		world.func_72837_a( 0, 65, 0, bus );
		bus.setOrientationBySide( new EntityPlayer(), 1, 0.5f, 1.0f, 0.5f ); // placed on the chest's top
		GridStandIn grid = new GridStandIn( 90, 500 );
		grid.attach( bus );
		AppEngTextureRegistry.registerIcons( new IconRegister() );
		for (int tick = 0; tick < 200; tick++)
		{
			grid.tick();
			bus.func_70316_g();
		}
		for (IAEItemStack is : grid.cells)
			System.out.println( "cell array: " + is.getItemStack().field_77994_a + " of item " + is.getItemStack().field_77993_c );
		System.out.println( "chest: " + chest.func_70301_a( 1 ).field_77994_a + " of item 17 left; energy left: " + grid.energy );
	}
}
