/*
 * Runs a camera scanner that reads a payee's IBAN from live frames by text recognition and shows
 * the result in a text field. The presenter is told when the root layout is first measured, of the
 * permission result and of pause, resume and destroy; it drives the screen back through the
 * contract's View methods. onPreviewReady attaches the overlay, then loads the camera provider,
 * which binds a Preview and an ImageAnalysis. Each analysed frame is recognized on the single
 * camera thread through the shared detector, which forwards detection states to the presenter and
 * errors to reportCameraError. startTimer releases the recognizer after 30 seconds.
 */
package fr.lantabex.pulsar.transfer.ui.payeenewocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Surface
import android.view.ViewTreeObserver
import androidx.camera.core.AspectRatio
import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.ImageProxy
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import fr.lantabex.pulsar.comm.extension.android.makeToastFromRes
import fr.lantabex.pulsar.sdk.platform.OcrTextRecognizer
import fr.lantabex.pulsar.sdk.ui.MvpActivity
import fr.lantabex.pulsar.sdk.utils.extension.android.setAdjustResize
import fr.lantabex.pulsar.sdk.utils.extension.kotlin.orFalse
import fr.lantabex.pulsar.sdk.utils.haptic.HapticView
import fr.lantabex.pulsar.transfer.R
import fr.lantabex.pulsar.transfer.databinding.TransferNewPayeeOcrBinding
import fr.lantabex.pulsar.transfer.ui.formatter.IbanOcrDetector
import fr.lantabex.pulsar.transfer.ui.formatter.iban.IbanScore
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import org.koin.android.ext.android.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

/**
 * HapticView calls, such as vibrateClick, go to an instance fetched from Koin's global context
 * when this activity is constructed.
 */
internal class TransferPayeeNewOCRActivity :
    MvpActivity<TransferPayeeNewOCRContract.View, TransferPayeeNewOCRContract.Presenter>(), TransferPayeeNewOCRContract.View,
    HapticView by GlobalContext.get().get<HapticView>() {

    /**
     * Stays null until the future in initCameraProvider completes; hasBackCamera and bindCamera
     * use safe calls on it.
     */
    private var cameraProvider: ProcessCameraProvider? = null
    /** Blocking camera operations are performed using this executor (it starts its thread on the first task) */
    private val cameraExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    private var camera: Camera? = null
    /**
     * Preview and imageAnalysis are rebuilt on every bindCamera call.
     */
    private var preview: Preview? = null
    private var imageAnalysis: ImageAnalysis? = null
    private val viewBinding by lazy(LazyThreadSafetyMode.NONE) { TransferNewPayeeOcrBinding.inflate(layoutInflater) }
    override val presenter: TransferPayeeNewOCRContract.Presenter by inject()
    override val containerId = R.id.h2
    /**
     * Replaced in startTimer, because a cancelled java.util.Timer cannot schedule new tasks.
     */
    private var timer = Timer()

    val recognizer: OcrTextRecognizer by inject()

    private var lensFacing = CameraSelector.LENS_FACING_BACK

    private var displayId = -1

    /**
     * Lazy so the injected presenter is only resolved on first use; this single detector is shared
     * by startRecognition, attachOverlay and recognizeImage.
     */
    private val detector by lazy {
        IbanOcrDetector(
            presenter::processWithCurrentIbanDetection,
            {
                reportCameraError(it)
            })
    }

    /**
     * Picks the ratio closest to long side over short side. For 1080x2340 the ratio is 2.17, which
     * is 0.83 from 4:3 and 0.39 from 16:9, so 16:9 is chosen. For 1536x2048 it is exactly 4:3. A
     * tie goes to 4:3.
     */
    private fun computeAspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        return if (abs(previewRatio - 4.0 / 3.0) <= abs(previewRatio - 16.0 / 9.0)) {
            AspectRatio.RATIO_4_3
        } else AspectRatio.RATIO_16_9
    }

    private fun bindCamera() {

        // Real metrics include system bars, so the ratio matches the whole physical screen.
        val metrics = DisplayMetrics().also { viewBinding.previewView.display.getRealMetrics(it) }
        val screenAspectRatio = computeAspectRatio(metrics.widthPixels, metrics.heightPixels)

        val cameraProvider = cameraProvider
        // showCameraUnavailable shows a toast and finishes; the safe calls below then bind
        // nothing.
        if (cameraProvider == null) {
            showCameraUnavailable()
        }

        val cameraSelector = CameraSelector.Builder().requireLensFacing(lensFacing).build()

        // Setup Preview use case
        preview = Preview.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .setTargetRotation(Surface.ROTATION_0)
            .build()

        // Setup ImageAnalysis use case
        imageAnalysis = ImageAnalysis.Builder()
            .setTargetAspectRatio(screenAspectRatio)
            .build()
            .also { it.setAnalyzer(cameraExecutor) { image -> processImage(image) } }

        // Clears use cases from any earlier bind so this call starts from an empty set.
        cameraProvider?.unbindAll()

        try {
            // Binding to this activity's lifecycle makes the camera start and stop with it; a
            // failure is only logged.
            camera = cameraProvider?.bindToLifecycle(
                this, cameraSelector, preview, imageAnalysis
            )
            preview?.setSurfaceProvider(viewBinding.previewView.surfaceProvider)

        } catch (exc: Exception) {
            Timber.e("SCANIBAN Use case binding failed $exc")
        }
    }

    private fun showCameraUnavailable() {
        makeToastFromRes(R.string.i2)
        finish()
    }

    private fun reportCameraError(exception: Exception) {
        // Low storage when at most 10% of the cache space is usable
        val ratio = 100 * cacheDir.usableSpace / cacheDir.totalSpace
        recognizer.onRecognitionError(this, exception, ratio <= 10)
    }

    /**
     * Returns true if the device has an available back camera. False otherwise
     */
    private fun hasBackCamera(): Boolean {
        // orFalse turns a missing provider into false.
        return cameraProvider?.hasCamera(CameraSelector.DEFAULT_BACK_CAMERA).orFalse()
    }

    private fun startDetection() {
        recognizer.attachOverlay(viewBinding.graphicOverlay, detector)
    }

    /**
     * Runs on cameraExecutor for every frame; the overlay is cleared first so graphics from the
     * previous frame do not remain.
     */
    private fun processImage(image: ImageProxy) {
        viewBinding.graphicOverlay.clear()
        recognizer.recognizeImage(image, detector)
    }

    /** Init the provider a first time  */
    private fun initCameraProvider() {
        // The listener runs on the main executor, so the provider field and the binding are set on
        // the UI thread.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

        cameraProviderFuture.addListener({
            // CameraProvider
            cameraProvider = cameraProviderFuture.get()

            // Select lensFacing depending on the available cameras
            if (hasBackCamera()) {
                lensFacing = CameraSelector.LENS_FACING_BACK

            } else {
                showCameraUnavailable()
            }

            // Bind camera and preview view
            bindCamera()

        }, ContextCompat.getMainExecutor(this))
    }

    override fun showErrorAndExit() {
        makeToastFromRes(R.string.g2)
        // Returns the launching intent along with the cancelled result.
        setResult(Activity.RESULT_CANCELED, intent)
        finish()
    }

    override fun initContent2(savedInstanceState: Bundle?) {
        setContentView(viewBinding.root)
        configureWindow(true)
        setAdjustResize()

        val rootLayout = viewBinding.newPayeeOcrRootLayout
        val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Waits for a non-zero size, then removes itself so onLayoutMeasured fires only
                // once.
                if (viewBinding.newPayeeOcrRootLayout.measuredHeight > 0 && viewBinding.newPayeeOcrRootLayout.measuredWidth > 0) {
                    rootLayout.viewTreeObserver.also { it.removeOnGlobalLayoutListener(this) }
                    presenter.onLayoutMeasured()
                }
            }
        }
        rootLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        // The action button releases the recognizer.
        viewBinding.actionButton.setOnClickListener { recognizer.release() }

        recognizer.startRecognition(detector)
    }

    override fun vibrate() {
        vibrateClick()
    }

    override fun stopTimer() {
        // cancel drops the pending task; purge removes cancelled tasks from the timer's queue.
        timer.cancel()
        timer.purge()
    }

    /**
     * Shutting down the executor stops new frame analysis; the result carries an empty Intent with
     * no extras.
     */
    override fun finishWithSuccess() {
        cameraExecutor.shutdown()
        val intent = Intent()
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Shows the rationale strings, then reports a grant or a rejection to the presenter.
     */
    override fun requestCameraPermission() {
        withPermissions(
            Manifest.permission.CAMERA
        ) {
            withRationale(R.string.h2, R.string.f2, false)
            onGranted {
                presenter.onPermissionGranted()
            }
            onRejection {
                presenter.onPermissionDenied()
            }
        }
    }

    override fun startTimer() {
        timer = Timer()
        // After 30000 ms the task hops from the timer thread to the UI thread, releases the
        // recognizer and cancels this timer.
        timer.schedule(object : TimerTask() {
            override fun run() {
                runOnUiThread {
                    recognizer.release()
                    stopTimer()
                }
            }
        }, 30000)
    }

    /**
     * The post waits until previewView is attached, so its display exists when read here and in
     * bindCamera.
     */
    override fun onPreviewReady() {
        startDetection()
        viewBinding.previewView.post {
            displayId = viewBinding.previewView.display.displayId
            // Init Camera
            initCameraProvider()
        }
    }

    override fun displayIban(iban: IbanScore) {
        // The detector's callbacks can reach this method off the main thread, so setText is posted
        // to the UI thread.
        runOnUiThread {
            viewBinding.ibanInput.setText(iban.iban)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is notified before the camera thread is shut down and the recognizer is
        // released.
        presenter.onDestroy()
        cameraExecutor.shutdown()
        recognizer.release()

    }


    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }


    override fun onResume() {
        super.onResume()
        presenter.onResume()
    }

    companion object
}
