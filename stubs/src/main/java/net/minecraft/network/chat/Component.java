// Stand-in for net.minecraft.network.chat.Component (no registry here serves it); only what this project calls.
package net.minecraft.network.chat;

public class Component {
}
