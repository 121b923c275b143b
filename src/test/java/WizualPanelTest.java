/*
 * Starts the local server and the application in graphics-edit mode. It adds, moves and removes
 * parameter components through the WizualPanel dialog on the EDT, then checks the saved
 * grafika.dat. It then launches this same class in a second JVM, whose main restarts the
 * application from the same directory and checks that the components come back where they were
 * saved. The parent test passes only if that child process exits with 0.
 */
import static org.junit.Assert.assertEquals;

import java.awt.Point;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

//tryb graficzny: dodanie, przesuniecie i usuniecie komponentow w oknach otwartych drugi raz, po ponownym starcie w zapisanych miejscach
public class WizualPanelTest extends Aplikacja {

	@BeforeClass
	public static void przygotuj() throws Exception {
		Serwer();
		// The mode flags are set after Serwer() and before Start(), so they are in place when the
		// application starts.
		ApletUSER.TRYB_BASIC=false;
		ApletUSER.TRYB_EDYCJI_APLIKACJI=true;
		Start();
	}

	@Test
	public void dodanieIPrzesuniecieZostajePoStarcie() throws Exception {
		WizualPanel okno=ApletUSER.oknoWizual;
		// All Swing steps run in one EDT block, so each click sees the selections and spinner
		// values set just before it.
		EDT(() -> {
			okno.OknoDodawaniaKomponentow();
			okno.DialogEditPar();
			okno.ListaParametrow.setSelectedIndex(ApletUSER.RT_WEW);
			okno.X.setValue(10);
			okno.Y.setValue(20);
			okno.KL_DODAJ.doClick();
			// Only X changes here, so Y keeps the earlier 20, which gives the expected
			// "WY_SPREZ;300;20".
			okno.ListaParametrow.setSelectedIndex(ApletUSER.WY_SPREZ);
			okno.X.setValue(300);
			okno.KL_DODAJ.doClick();
			// Entry 0 is RT_WEW, which moves from (10,20) to (50,60).
			okno.ListaUmieszczonych.setSelectedIndex(0);
			okno.EdycjaX.setValue(50);
			okno.EdycjaY.setValue(60);
			okno.KL_PRZESUN.doClick();
			// RT_ZEW becomes entry 2 and is removed straight away, so only two lines should remain
			// in the file.
			okno.ListaParametrow.setSelectedIndex(ApletUSER.RT_ZEW);
			okno.KL_DODAJ.doClick();
			okno.ListaUmieszczonych.setSelectedIndex(2);
			okno.KL_USUN.doClick();
		});
		assertEquals(ApletUSER.SerwerMDB.PARAMETRY.size(), okno.ListaParametrow.getItemCount());
		assertEquals(Arrays.asList(ApletUSER.RT_WEW+";50;60", ApletUSER.WY_SPREZ+";300;20"), Files.readAllLines(new File(Katalog, "grafika.dat").toPath()));
		// The child JVM uses this JVM's java and classpath, and runs main with the data directory
		// as its only argument; inheritIO shows its output here.
		Process restart=new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-cp", System.getProperty("java.class.path"),
				"WizualPanelTest", Katalog.getPath()).inheritIO().start();
		assertEquals(0, restart.waitFor());
	}

	//ponowny start bez trybu edycji: komponenty w zapisanych miejscach z wartosciami
	public static void main(String[] args){
		try{
			ApletUSER.TRYB_BASIC=false;
			// Reusing the parent's directory makes the restart read the grafika.dat written above.
			Katalog=new File(args[0]);
			Start();
			Zaloguj("jan", "jan123");
			// The wait ends only when the window shows and RT_WEW displays its value from the
			// server, not just its position.
			Czekaj(() -> ApletUSER.oknoWizual.isShowing() && Par(ApletUSER.RT_WEW).Pole.getText().equals("21.5"));
			assertEquals(ApletUSER.oknoWizual, Par(ApletUSER.RT_WEW).getParent());
			assertEquals(new Point(50, 60), Par(ApletUSER.RT_WEW).getLocation());
			assertEquals(new Point(300, 20), Par(ApletUSER.WY_SPREZ).getLocation());
			assertEquals("Załączona", Par(ApletUSER.WY_SPREZ).Pole.getText());
			System.exit(0);
		}catch(Throwable t){
			t.printStackTrace();
			System.exit(1);
		}
	}
}
