/*
 * Runs the applet in a window. An optional first argument replaces both server addresses. The
 * applet is then placed in the shared frame, initialised, started, sized and shown. Closing the
 * window stops and destroys the applet before the program exits.
 */
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

//start apletu w oknie w miejsce przegladarki; argument: adres serwera FRISKO-ONLINE
public class StartAplikacji {

	public static void main(String[] args){
		if(args.length>0) ApletUSER.ADRES_LOG_SER=new String[]{args[0], args[0]};
		final ApletUSER aplet=new ApletUSER();
		ApletUSER.Frame.getContentPane().add(aplet);
		ApletUSER.Frame.setTitle(ApletUSER.TYTYL);
		// Closing is left to the listener so stop and destroy run before exit.
		ApletUSER.Frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		ApletUSER.Frame.addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent e){
				aplet.stop();
				aplet.destroy();
				System.exit(0);
			}
		});
		aplet.init();
		aplet.start();
		aplet.setPreferredSize(new Dimension(ApletUSER.ROZ_APLETU_W, ApletUSER.ROZ_APLETU_H));	//aplet dostaje caly swoj obszar
		ApletUSER.Frame.pack();
		ApletUSER.Frame.setVisible(true);
	}
}
