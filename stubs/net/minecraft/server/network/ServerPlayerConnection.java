// Stand-in for the game's player connection: it keeps what is sent to the player.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerPlayerConnection {
    public final List<String> sent = new ArrayList<>();

    public void send(String packet) {
        this.sent.add(packet);
    }
}
