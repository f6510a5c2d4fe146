// Stand-in for the game's ServerEntity: pairing sends the entity to, or removes it from, a player.
package net.minecraft.server.level;

public class ServerEntity {
    public void addPairing(ServerPlayer player) {
        // One marker string here; the game sends the entity's spawn and data packets.
        player.connection.send("add_entity");
    }

    public void removePairing(ServerPlayer player) {
        player.connection.send("remove_entity");
    }
}
