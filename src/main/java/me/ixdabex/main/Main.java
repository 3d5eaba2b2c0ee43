/*
 * Handles the imessage command for a Bukkit plugin. The subcommand name in args[0] picks one
 * branch, and each branch is gated by its own permission node. A branch joins the remaining
 * arguments into one text and delivers it to every online player as an action bar, title,
 * subtitle, framed chat broadcast or kick reason. The shared prefix and no-permission text start
 * most replies, and onEnable and onDisable only log. Every path ends by returning true, so Bukkit
 * never prints the usage text from the plugin description.
 */
package me.ixdabex.main;

import com.connorlinfoot.titleapi.TitleAPI;

import me.ixdabex.utils.Utils;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	/**
	 * Colour-coded tag placed before most replies; it uses section-sign codes directly rather than
	 * ChatColor constants.
	 */
	String prefix = "§7[§6ImportantMessage§7]§f ";
	String noPex = "§cNo permission.";
	
	/**
	 * Shared reply for each branch whose permission check fails, so all denials look the same.
	 */
	public void noPermission(Player p)
	{
		p.sendMessage(prefix+noPex);
	}
	
	public void onEnable()
	{
		getLogger().info("ForceMessage plugin has been enabled.");
	}
	public void onDisable()
	{
		getLogger().info("ForceMessage plugin has been disabled.");
	}
	
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String lable, String[] args) {
		// Only a player can run the command, so the console or a command block is told so.
		if (!(sender instanceof Player)) {
			sender.sendMessage(prefix+"§cOnly players can use this command.");
			return true;
		}
		Player p = (Player) sender;
		// Any other command name gets no reply and reaches the final return true.
		if (cmd.getName().equalsIgnoreCase("imessage")) {
		    // With no subcommand, holders of imessage.help see the command list; returning here
		    // also keeps args[0] from being read on an empty array.
		    if(args.length==0) {
		    	if(p.hasPermission("imessage.help")) {
		    	p.sendMessage(ChatColor.GOLD+"Commands:");
		    	p.sendMessage(ChatColor.RED+"/imessage     Main command");
		    	p.sendMessage(ChatColor.BLUE+"/imessage ab [message]     Sends message to action bar.");
		    	p.sendMessage(ChatColor.GREEN+"/imessage title     Title command");
		    	p.sendMessage(ChatColor.GREEN+"/imessage subtitle     Subitle command");
		    	p.sendMessage(ChatColor.GREEN+"/imessage chat     Sends message to chat");
		    	p.sendMessage(ChatColor.GREEN+"/imessage chat-clear     Clears the chat.");
		    	p.sendMessage(ChatColor.GREEN+"/imessage kick-all [message]     Kicks all players.");
		    	}
		    	else
		    	{
		    	noPermission(p);
		    	}
			    return true;
		    }
		    // Without the permission this branch sends the denial and falls through; the later
		    // checks compare against other names, so control reaches the final return true.
		    if(args[0].equalsIgnoreCase("ab"))  
		    	{
		    	if(p.hasPermission("imessage.actionbar.send")) {
		    	if(args.length==1)
		    	{
		    		p.sendMessage(prefix+"§cUsage: /imessage ab [message]");
		    		
		    		return true;
		    	}
		    	// Rejoins the words from index 1 with single spaces, and trim drops the trailing
		    	// one, so /imessage ab hello world yields hello world.
		    	StringBuilder str = new StringBuilder();
		    	for(int i=1;i < args.length;i++){
		        str.append(args[i]+" ");
		      }
		    	for(Player player : Bukkit.getOnlinePlayers()) 
		    	{
		    		Utils.sendActionBar(player, str.toString().trim());
		        }
		    		p.sendMessage(prefix+"§6Send actionbar. Text: "+str.toString().trim());
		    	return true;
		    	}
		    	else {
		    		noPermission(p);
		    	}
		    	}
	        if(args[0].equalsIgnoreCase("title"))
	        {
	        		if(p.hasPermission("imessage.title.send")) {
	        			// Needs the subcommand, three timing numbers and at least one word of
	        			// text, so five arguments at minimum.
	        			if(args.length<5)
	        			{
	        				p.sendMessage(prefix+"§cUsage: /imessage title [fadein] [stay] [fadeout] [title]");
	        				return true;
	        			}
	        			StringBuilder title = new StringBuilder();
	        			for(int i=4;i < args.length;i++){
	        			title.append(args[i]+" ");
	        		      }
	        				int fadeIn=1;
	        				int stay=10;
	        				int fadeOut=1;
	        				// If any of the three numbers fails to parse, all three go back to 1,
	        				// 10 and 1 together, even the ones parsed before the failure, so
	        				// /imessage title 2 x 3 Hi warns the sender and still sends with 1,
	        				// 10, 1.
	        				try{fadeIn = Integer.parseInt(args[1]);
	        				stay = Integer.parseInt(args[2]);
	        				fadeOut = Integer.parseInt(args[3]);
	        				}catch(NumberFormatException e)
	        				{
	        					fadeIn=1;
	        					stay=10;
	        					fadeOut=1;
	        					p.sendMessage(prefix+ChatColor.RED+"fadeIn,stay,fadeOut must be a number.");
	        				}
	        			for(Player player : Bukkit.getOnlinePlayers()) 
	        		    {
	        		    	// Each timing is multiplied by ten before reaching TitleAPI, so a stay
	        		    	// of 10 is passed as 100; the subtitle slot is left empty.
	        		    	TitleAPI.sendTitle(player, fadeIn * 10, stay * 10, fadeOut * 10, title.toString().trim(), "");
	        		    }
	        		    	p.sendMessage(prefix+"§6Sended title. fadeIn:"+fadeIn+" stay:"+stay+" fadeOut: "+fadeOut+" message: "+title.toString().trim());
	        			
	        		    	return true;
	        		}
	        		else
	        		{
	        			noPermission(p);
	        		}
	        }
	        if(args[0].equalsIgnoreCase("subtitle"))
	        {
	        		if(p.hasPermission("imessage.subtitle.send")) {
	        			if(args.length<5)
	        			{
	        				p.sendMessage(prefix+"§cUsage: /imessage subtitle [fadein] [stay] [fadeout] [title]");
	        				return true;
	        			}
	        			StringBuilder subtitle = new StringBuilder();
	        			for(int i=4;i < args.length;i++){
	        			subtitle.append(args[i]+" ");
	        		      }
	        				int fadeIn=1;
	        				int stay=10;
	        				int fadeOut=1;
	        				try{fadeIn = Integer.parseInt(args[1]);
	        				stay = Integer.parseInt(args[2]);
	        				fadeOut = Integer.parseInt(args[3]);
	        				}catch(NumberFormatException e)
	        				{
	        					fadeIn=1;
	        					stay=10;
	        					fadeOut=1;
	        					p.sendMessage(prefix+ChatColor.RED+"fadeIn,stay,fadeOut must be a number.");
	        				}
	        			for(Player player : Bukkit.getOnlinePlayers()) 
	        		    {
	        		    	// Works like the title branch, but the text goes in the subtitle slot
	        		    	// and the title is left empty.
	        		    	TitleAPI.sendTitle(player, fadeIn * 10, stay * 10, fadeOut * 10, "", subtitle.toString().trim());
	        		    }
	        				p.sendMessage(prefix+"§6Sended subtitle. fadeIn:"+fadeIn+" stay:"+stay+" fadeOut:"+fadeOut+" message:"+subtitle.toString().trim());
	        			
	        		    	return true;
	        		}
	        		else
	        		{
	        			noPermission(p);
	        		}
	        }
	        if(args[0].equalsIgnoreCase("chat"))
	        {
	        		if(p.hasPermission("imessage.chat.send")) {
	        			if(args.length<2)
	        			{
	        				p.sendMessage(prefix+"§cUsage: /imessage chat [message]");
	        				return true;
	        			}
	        			StringBuilder msg = new StringBuilder();
	        			for(int i=1;i < args.length;i++){
	        			msg.append(args[i]+" ");
	        		      }
	        			// Seven blank broadcasts push earlier chat upward so the framed message
	        			// stands apart.
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage("");
	        			Bukkit.broadcastMessage(ChatColor.GOLD+"--------------------------------------------------------------------------------");
	        			// Ampersand colour codes are translated only in the message body, not in
	        			// the sender's name; the body starts bold dark red, and later codes
	        			// override that.
	        			Bukkit.broadcastMessage(ChatColor.AQUA+p.getName()+">:§4§l "+ChatColor.translateAlternateColorCodes('&', msg.toString().trim()));
	        			Bukkit.broadcastMessage(ChatColor.GOLD+"--------------------------------------------------------------------------------");
	        		    	return true;
	        		}
	        		else
	        		{
	        			noPermission(p);
	        		}
	        }
	        if(args[0].equalsIgnoreCase("chat-clear"))
	        {
	        		if(p.hasPermission("imessage.chat.clear")) {
	        			// No argument check here, so any words after chat-clear are ignored.
	        			Utils.clearChat(p);
	        		    	return true;
	        		}
	        		else
	        		{
	        			noPermission(p);
	        		}
	        }
	        if(args[0].equalsIgnoreCase("kick-all"))
	        {
	        		if(p.hasPermission("imessage.kickall")) {
	        			// A reason is required; with none the usage is shown, and control falls to
	        			// the final return true.
	        			if(args.length>=2)
	        			{
	        				StringBuilder str = new StringBuilder();
	        				for(int i=1;i < args.length;i++){
	        			        str.append(args[i]+" ");
	        			      }
	        				String reason = ChatColor.translateAlternateColorCodes('&', str.toString().trim());
	        				for(Player pl : Bukkit.getOnlinePlayers()) {
        						// When the names match, the issuer gets a confirmation instead of
        						// a kick; every other online player is kicked with the translated
        						// reason.
        						if(pl.getName()==p.getName())
        						{
        							p.sendMessage(prefix+"All players has been kicked for: "+reason);
        						}
        						else
        						{
        						pl.kickPlayer(reason);
        						}
        					}
	        				// The console also receives a record naming who ran the kick and the
	        				// reason.
	        				Bukkit.getConsoleSender().sendMessage(prefix+"All players has been kicked by "+p.getName()+" for: "+reason);
	        		    	return true;
	        			}
	        			else
	        			{
	        				p.sendMessage(prefix+"§cUsage: /imessage kick-all [message]");
	        			}
	        		}
	        		else
	        		{
	        			noPermission(p);
	        		}
	        }
		}
		// Reached by unknown subcommands, denied permissions and missing kick reasons; returning
		// true stops Bukkit's own usage message.
		return true;
	}
}
