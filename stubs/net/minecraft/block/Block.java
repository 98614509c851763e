// Stand-in for the host: a block type.
package net.minecraft.block;

public class Block
{
}
