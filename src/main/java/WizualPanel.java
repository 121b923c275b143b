/*
 * Lays parameter components over a background image at absolute pixel positions. The positions are
 * stored one per line as index;x;y in a file in the working directory. LadujKomponenty reads that
 * file and places each line through Umiesc, which adds the component, records its triple in
 * Komponenty and its label in ListaUmieszczonych. Two dialogs let the user add a parameter, or
 * move or remove a placed one, and every change rewrites the whole file through Zapisz. Komponenty
 * and ListaUmieszczonych share indices, so any removal must touch both.
 */
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Window;
import java.io.File;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingUtilities;

//tryb graficzny: tlo ukladu i komponenty parametrow w zapisanych polozeniach
public class WizualPanel extends JPanel {

	public ArrayList<int[]> Komponenty=new ArrayList<int[]>();	//indeks parametru, x, y
	public JComboBox<String> ListaParametrow=new JComboBox<String>(), ListaUmieszczonych=new JComboBox<String>();
	/**
	 * Every spinner runs from 0 to ROZ_PGRAF_W in steps of 5, including the y spinners.
	 */
	public JSpinner X=Polozenie(), Y=Polozenie(), EdycjaX=Polozenie(), EdycjaY=Polozenie();
	public JButton KL_DODAJ=new JButton("Dodaj"), KL_PRZESUN=new JButton("Przesuń"), KL_USUN=new JButton("Usuń");
	private File PlikKomponentow;
	private Image Tlo;

	public WizualPanel(String plikKomponentow, String plikTla){
		// Null layout, so each child is positioned only by setBounds in Umiesc.
		setLayout(null);
		setBackground(ApletUSER.KOLOR_TLA);
		PlikKomponentow=new File(ApletUSER.KatalogRoboczy+plikKomponentow);
		// A missing or unreadable image leaves Tlo null, and painting then shows only the
		// background colour.
		try{
			Tlo=ImageIO.read(new File(ApletUSER.KatalogRoboczy+plikTla));
		}catch(Exception e){ApletUSER.log("Brak tła "+plikTla);}
	}

	protected void paintComponent(Graphics g){
		super.paintComponent(g);
		if(Tlo!=null) g.drawImage(Tlo, 0, 0, this);
	}

	//linia pliku: indeks;x;y
	public void LadujKomponenty(){
		try{
			for(String linia:Files.readAllLines(PlikKomponentow.toPath())){
				String[] p=linia.split(";");
				// Lines without exactly three fields are skipped; a non-numeric field ends reading
				// of the rest of the file and reaches the log message.
				if(p.length==3) Umiesc(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
			}
		}catch(Exception e){ApletUSER.log("Brak komponentów "+PlikKomponentow);}
	}

	private void Umiesc(int index, int x, int y){
		Component c=ApletUSER.SerwerMDB.getParametr(index);
		add(c);
		// Size comes from the component's preferred size at the moment of placement.
		c.setBounds(x, y, c.getPreferredSize().width, c.getPreferredSize().height);
		Komponenty.add(new int[]{index, x, y});
		ListaUmieszczonych.addItem(Nazwa(index));
		// Repacks whichever window holds the edit list, so an open dialog grows to fit the new
		// entry.
		Window okno=SwingUtilities.getWindowAncestor(ListaUmieszczonych);
		if(okno!=null) okno.pack();
		revalidate();
		repaint();
	}

	private static JSpinner Polozenie(){
		return new JSpinner(new SpinnerNumberModel(0, 0, ApletUSER.ROZ_PGRAF_W, 5));
	}

	private static String Nazwa(int index){
		return index+": "+ApletUSER.SerwerMDB.PARAMETRY.get(index).Nazwa;
	}

	private void Zapisz(){
		// Written from Komponenty in order, so the file lines follow the list indices.
		try(PrintWriter w=new PrintWriter(PlikKomponentow, "UTF-8")){
			for(int[] k:Komponenty) w.println(k[0]+";"+k[1]+";"+k[2]);
		}catch(Exception e){ApletUSER.LabelStatus.setText("Błąd zapisu "+PlikKomponentow+" "+e);}
	}

	private static JDialog Okno(String tytul, Component... elementy){
		JDialog okno=new JDialog(ApletUSER.Frame, tytul);
		okno.setLayout(new FlowLayout());
		for(Component c:elementy) okno.add(c);
		okno.pack();
		okno.setAlwaysOnTop(true);
		okno.setVisible(true);
		return okno;
	}

	//wybor parametru i polozenia, Dodaj - umiesc i zapisz; sluchacz klawisza przy pierwszym otwarciu
	public void OknoDodawaniaKomponentow(){
		ListaParametrow.removeAllItems();
		for(int i=0; i<ApletUSER.SerwerMDB.PARAMETRY.size(); i++) ListaParametrow.addItem(Nazwa(i));
		if(KL_DODAJ.getActionListeners().length==0) KL_DODAJ.addActionListener(e -> {
			// The list index equals the parameter index because the list was filled from 0 upward.
			Umiesc(ListaParametrow.getSelectedIndex(), (Integer)X.getValue(), (Integer)Y.getValue());
			Zapisz();
		});
		Okno("Dodawanie komponentów", ListaParametrow, new JLabel("x:"), X, new JLabel("y:"), Y, KL_DODAJ);
	}

	//wybor umieszczonego komponentu, przesuniecie lub usuniecie; sluchacze klawiszy przy pierwszym otwarciu
	public void DialogEditPar(){
		if(KL_PRZESUN.getActionListeners().length==0) KL_PRZESUN.addActionListener(e -> {
			int i=ListaUmieszczonych.getSelectedIndex();
			if(i<0) return;
			// The stored triple is changed in place, so Zapisz writes the new position.
			int[] k=Komponenty.get(i);
			k[1]=(Integer)EdycjaX.getValue();
			k[2]=(Integer)EdycjaY.getValue();
			ApletUSER.SerwerMDB.getParametr(k[0]).setLocation(k[1], k[2]);
			Zapisz();
		});
		if(KL_USUN.getActionListeners().length==0) KL_USUN.addActionListener(e -> {
			int i=ListaUmieszczonych.getSelectedIndex();
			if(i<0) return;
			// Removing from Komponenty returns the triple whose index finds the component to
			// detach, which keeps both lists aligned.
			remove(ApletUSER.SerwerMDB.getParametr(Komponenty.remove(i)[0]));
			ListaUmieszczonych.removeItemAt(i);
			repaint();
			Zapisz();
		});
		Okno("Edycja komponentów", ListaUmieszczonych, new JLabel("x:"), EdycjaX, new JLabel("y:"), EdycjaY, KL_PRZESUN, KL_USUN);
	}
}
